/*
 * Loads one AnyThink splash ad per adapter and keeps TopOn's loadedIds set in step with it. loadAd
 * reads the request and placement ids from extras and passes the load gate. It then creates the
 * ATSplashAd on first use, with a TopOnSplashListener and 20000 as the timeout argument, and calls
 * loadAd on it. A not-ready ad clears the unit from loadedIds in both loadAd and isStale, and
 * releaseAd reports and clears it too. destroyAd detaches the listener and drops the ad, so the
 * next load builds a new one.
 */
package app.ads;

import android.content.Context;

import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;

import appcore.AppContext;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * AnyThink splash adapter. It keeps at most one ATSplashAd, created on first load and reused until
 * destroyAd drops it.
 */
public final class TopOnSplashAdapter extends AdPlatformAdapter {
    public ATSplashAd splashAd;
    /**
     * The splash listener reads this as the second eCPM fallback.
     */
    public double bidPrice;
    public final AdLoadGateAnyThink loadGate = new AdLoadGateAnyThink(type, AdType.TYPE_OPEN);
    public String adUnitId = "";
    /**
     * Passed to the load gate by the splash listener.
     */
    public String placementId = "";
    public String requestId = "";

    public TopOnSplashAdapter(@NotNull AdListenerAdapter callback) {
        super(callback);
    }

    @Override
    public final void loadAd(@NotNull String adUnitId, @NotNull HashMap extras) {
        Unit unit = null;
        // TopOnNetwork is disabled on every call, including loads that checkBlocked then stops.
        TopOnNetwork.preloadEnabled = false;

        this.adUnitId = adUnitId;
        // Example: an Integer under fnf6 is not a String, so requestId becomes empty rather than
        // that number's text.
        Object requestValue = extras.get("fnf6");
        if (requestValue instanceof String) {
            requestId = (String) requestValue;
        } else {
            requestId = null;
        }
        // A missing or non-String extras entry leaves requestId empty, never null.
        if (requestId == null) {
            requestId = "";
        }

        Object placementValue = extras.get("pf3l");
        if (placementValue instanceof String) {
            placementId = (String) placementValue;
        } else {
            placementId = null;
        }

        // Without a String placement in extras, placementId falls back to the unit id.
        if (placementId == null) {
            placementId = adUnitId;
        }

        // checkBlocked returns true when loading may go on; when it returns false it has already
        // reported the error.
        if (loadGate.checkBlocked(adUnitId, this)) {
            Context context = AppContext.getContext();
            if (context != null) {
                if (splashAd == null) {
                    // Both listeners keep this call's unit id; later loads with another unit reuse
                    // them unchanged.
                    ATSplashAd ad = new ATSplashAd(context, adUnitId, new TopOnSplashListener(this, adUnitId), 20000);
                    splashAd = ad;
                    ad.setAdSourceStatusListener(new AdSourceStatusListener(this, adUnitId));
                    ATSplashAd ad2 = splashAd;
                    // A newly created ad that is not ready evicts any cached entry for this
                    // unit.
                    if (ad2 != null && !ad2.isAdReady()) {
                        clearCachedAd();
                    }
                    ATSplashAd ad3 = splashAd;
                    if (ad3 != null) {
                        // Local extras are set only when the ad is created, so later calls with
                        // other extras do not update them.
                        ad3.setLocalExtra(extras);
                    }
                } else if (!splashAd.isAdReady()) {
                    clearCachedAd();
                }

                unit = null;
                ATSplashAd ad4 = splashAd;
                if (ad4 != null) {
                    // Called on every pass, whether the ad was just created or reused.
                    ad4.loadAd();
                    unit = Unit.INSTANCE;
                }

                // A started load returns here; only a null context falls through to the error.
                if (unit == null) {
                    unit = null;
                } else {
                    return;
                }
            }
            if (unit == null) {
                reportError(-10008, "ERROR_LOAD_NULL");
            }
        }
    }

    @Override
    public final void destroyAd() {
        ATSplashAd ad = splashAd;
        if (ad != null) {
            // The listener is detached before the reference is dropped, so the old ad no longer
            // calls into this adapter.
            ad.setAdListener(null);
        }

        splashAd = null;
    }

    @Override
    public final boolean isStale() {
        // A not-ready ad evicts the cache entry before the check; a missing or not-ready ad counts
        // as unavailable.
        ATSplashAd ad = splashAd;
        if (ad != null && !ad.isAdReady()) {
            clearCachedAd();
        }

        ATSplashAd ad2 = splashAd;
        if (ad2 == null) {
            return true;
        } else {
            return !ad2.isAdReady();
        }
    }

    @Override
    public final void releaseAd() {
        // Reports with requestId before evicting the cache entry.
        reportLoaded(requestId);
        // Both steps run on every release, with no readiness check.
        clearCachedAd();
    }

    public final void clearCachedAd() {
        AdAdapter store = StoreRegistry.INSTANCE.getStore(26);
        // Only a TopOnNetwork store is touched. The key is the adUnitId from the last loadAd
        // call.
        if (store instanceof TopOnNetwork) {
            TopOnNetwork bannerCache = (TopOnNetwork) store;
            String key = adUnitId;
            bannerCache.loadedIds.remove(key);
        }
    }
}
