/*
 * Handles the result of an AnyThink native load for a TopOnNativeAdapter, and separately removes a
 * finished task's TaskCompletionSource from its owner. On success it sets a price, then rejects a
 * unit already in TopOn's loadedIds, a missing top ad info or an ad marked custom admob. Otherwise
 * it adds the adapter's unit to loadedIds and reports price, network id and readiness. On failure
 * it resets revenue and reports the SDK's error code parsed as an int. The loadedIds entry added
 * here is the one the adapter's removeLoadingKey later clears.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/**
 * Serves two unrelated callbacks. The types of owner and payload depend on which interface method
 * runs, and each method casts them to its own types.
 */
public final class TopOnNativeLoadListener implements ATNativeNetworkListener, OnCompleteListener {

    /**
     * Cast to TopOnNativeAdapter in the native callbacks and to f2.p_2 in onComplete.
     */
    public final Object owner;

    /**
     * A String unit id in the native role, a TaskCompletionSource in onComplete.
     */
    public final Object payload;

    public TopOnNativeLoadListener(Object owner,
            Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        f2.p_2 taskOwner = (f2.p_2) this.owner;
        TaskCompletionSource source = (TaskCompletionSource) this.payload;
        // The removal holds the monitor of taskOwner.f while it runs.
        synchronized (taskOwner.f) {
            taskOwner.e.remove(source);
        }
    }

    @Override
    public final void onNativeAdLoadFail(AdError adError) {

        AdEventReporter reporter = (TopOnNativeAdapter) this.owner;
        // Revenue is reset before the error is reported.
        AdEventReporter.resetRevenue(reporter);
        // The code defaults to 100 when the error is null, has no code, or its code is not an
        // integer string.
        int num = 100;
        String codeText;
        if (adError != null) {
            try {
                codeText = adError.getCode();
                if (codeText != null) {
                    // Example: code "2001" reports 2001; a null code keeps 100.
                    num = Integer.parseInt(codeText);
                }
            } catch (Exception ignored) {
            }
        }

        String msg = null;
        if (adError != null) {
            msg = adError.getDesc();
        }

        reporter.reportError(num, msg);

    }

    @Override
    public final void onNativeAdLoaded() {
        TopOnNativeAdapter loader = (TopOnNativeAdapter) this.owner;
        ATNative nativeAd = loader.nativeAd;
        ATAdStatusInfo atAdStatusInfo;
        ATAdInfo atTopAdInfo;
        if (nativeAd != null && (atAdStatusInfo = nativeAd.checkAdStatus()) != null) {
            atTopAdInfo = atAdStatusInfo.getATTopAdInfo();
        } else {
            atTopAdInfo = null;
        }
        double price = 0.0d;
        if (atTopAdInfo != null) {
            price = atTopAdInfo.getEcpm();
            // For sources that map to 4, the ad's eCPM is replaced by ecpmFloor. It is looked up
            // from the placement id only while not positive, then reused on later loads.
            if (AdEcpmUtils.mapNetworkFirmId(atTopAdInfo.getNetworkFirmId()) == 4) {
                // Example: ecpmFloor is 0 and findAdPrice returns 5.0, so ecpmFloor and price
                // become 5.0; a later load of the same adapter reuses 5.0 without a lookup.
                if (!(loader.ecpmFloor > 0.0d)) {
                    loader.ecpmFloor = AdEcpmUtils.findAdPrice(atTopAdInfo.getPlacementId(), 2.5d, 20.5d);
                }
                price = loader.ecpmFloor;
            }
        }
        // Runs before every check below, so even a rejected load updates the price.
        loader.updatePrice(price);

        StoreRegistry registry = StoreRegistry.INSTANCE;
        AdAdapter store = registry.getStore(26);

        // If the unit is already in the cache, a second load finished for it. It is rejected with
        // -10009 before any success is reported.
        if (store instanceof TopOnNetwork) {
            TopOnNetwork cache = (TopOnNetwork) store;
            // The duplicate check uses the unit id this listener was built with; the add further
            // down uses the adapter's current adUnitId.
            String adUnit = (String) payload;
            if (cache.loadedIds.contains(adUnit)) {
                loader.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        if (atTopAdInfo == null) {
            loader.reportError(2, "load failed");
            return;
        }

        Map map = atTopAdInfo.getExtInfoMap();
        // Ads whose extra info has custom set to admob are not delivered: the error is cleared,
        // the native ad fetched, and the load reported as failed with code 3.
        if (String.valueOf(map != null ? map.get("custom") : null).equals("admob")) {
            loader.clearError(loader.requestId);
            ATNative current = loader.nativeAd;

            Map currentExtInfoMap = null;
            ATAdInfo currentTopAdInfo = null;
            if (current != null && (atAdStatusInfo = current.checkAdStatus()) != null) {
                currentTopAdInfo = atAdStatusInfo.getATTopAdInfo();
            }

            if (currentTopAdInfo != null)
                currentExtInfoMap = currentTopAdInfo.getExtInfoMap();

            // The custom check is repeated on a fresh status read before the native ad is fetched.
            if (String.valueOf(currentExtInfoMap != null ? currentExtInfoMap.get("custom") : null).equals("admob")) {
                ATNative latest = loader.nativeAd;
                if (latest != null) {
                    latest.getNativeAd();
                }
            }

            loader.reportError(3, "load failed custom");
            return;
        }
        // The unit is added to the cache only on a delivered load; the loader's removeLoadingKey
        // takes it out again.
        AdAdapter loadingStore = registry.getStore(26);
        if (loadingStore instanceof TopOnNetwork) {
            TopOnNetwork cache = (TopOnNetwork) loadingStore;
            String adUnit = loader.adUnitId;
            cache.loadedIds.add(adUnit);
        }

        // Raw firm id 2 reports the stored ecpmFloor instead of the ad's own eCPM.
        if (atTopAdInfo.getNetworkFirmId() == 2) {
            // Example: firm id 2 with ecpmFloor 5.0 and SDK eCPM 1.0 reports 5.0; if ecpmFloor was
            // never looked up, 0 is reported.
            loader.reportPrice(loader.ecpmFloor);
        } else {
            loader.reportPrice(atTopAdInfo.getEcpm());
        }
        // The mapped network id is stored, not the raw firm id.
        loader.setNetworkId(AdEcpmUtils.mapNetworkFirmId(atTopAdInfo.getNetworkFirmId()));
        // Readiness is reported last, after the price and network id are set.
        loader.reportReady();

    }
}
