/*
 * Loads AnyThink native ads for one unit through a single reused ATNative and keeps TopOn's shared
 * loadedIds set in step with the ad's readiness. loadAd turns off TopOn preloading, records the
 * unit and request id, and asks the load gate whether to go on. It then creates the ATNative once
 * and requests an ad; TopOnNativeLoadListener handles the result and adds the unit to loadedIds.
 * isStale, releaseAd and the not-ready branch of loadAd all call removeLoadingKey so the unit can
 * load again. destroyAd detaches the listeners and drops the ATNative.
 */
package app.ads;

import appcore.AppContext;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.nativead.api.ATNative;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * AnyThink native adapter. One ATNative is created on the first load and reused by every later
 * load of this loader.
 */
final public class TopOnNativeAdapter extends AdPlatformAdapter {

    /**
     * Empty until the first loadAd; removeLoadingKey always uses the value set most recently.
     */
    public String adUnitId = "";
    /**
     * Kept from the previous load when a later map has no fnf6 entry.
     */
    public String requestId = "";
    public ATNative nativeAd;

    /**
     * Stays 0 until the load listener fills it from findAdPrice; after that it is reused.
     */
    public double ecpmFloor;

    public final AdLoadGateAnyThink loadGate;

    public TopOnNativeAdapter(@NotNull MainThreadBridge host) {
        super(host);
        this.loadGate = new AdLoadGateAnyThink(super.type, AdType.TYPE_NATIVE);
    }

    @Override
    public void loadAd(@NotNull String adUnitId, @NotNull HashMap hashMap) {
        TopOnNetwork.preloadEnabled = false;

        this.adUnitId = adUnitId;

        if (hashMap.get("fnf6") != null) {
            // toString is used, so a non-String value is stored as its text, unlike the splash
            // adapter, which accepts only a String.
            this.requestId = hashMap.get("fnf6").toString();
        }

        // A false result stops the load here, and no error is reported by this method.
        if (!this.loadGate.checkBlocked(adUnitId, this)) {
            return;
        }

        Context context = AppContext.getContext();

        if (context != null) {
            // The native ad and its listeners keep the unit of the first load; later units only
            // update adUnitId.
            if (this.nativeAd == null) {
                ATNative created = new ATNative(context, adUnitId, new TopOnNativeLoadListener(this, adUnitId));
                this.nativeAd = created;
                created.setAdSourceStatusListener(new AdSourceStatusListener(this, adUnitId));

            }
            ATNative current = this.nativeAd;
            if (current != null) {
                ATAdStatusInfo atAdStatusInfo = current.checkAdStatus();
                // An ad that exists but is not ready releases this unit's cache entry. Otherwise
                // the listener's duplicate check would reject the new load.
                if (atAdStatusInfo != null && !atAdStatusInfo.isReady()) {
                    removeLoadingKey();
                }
            }

            // A new map is built on each call, so the local extra holds only this one entry; the
            // caller's hashMap is never passed to the SDK.
            Map<String, Object> map = new LinkedHashMap<>();

            // Ad choices placement 1 is set as a local extra before every request.
            map.put("ad_choices_placement", Integer.valueOf(1));

            ATNative extraTarget = this.nativeAd;
            if (extraTarget != null) {
                extraTarget.setLocalExtra(map);
            }
            ATNative requester = this.nativeAd;
            Unit unit;
            if (requester != null) {
                requester.makeAdRequest();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // With no context or no native ad to request, control falls through to -10008.
            if (unit != null) {
                return;
            }

        }

        reportError(-10008, "ERROR_LOAD_NULL");
        return;

    }

    @Override
    public void destroyAd() {
        ATNative first = this.nativeAd;
        if (first != null) {
            first.setAdListener(null);
        }
        ATNative second = this.nativeAd;
        if (second != null) {
            second.setAdSourceStatusListener(null);
        }
        ATNative third = this.nativeAd;
        if (third != null) {
            third.setAdSourceStatusListener(null);
        }
        // Dropping the reference makes the next loadAd create a new ATNative with that call's unit
        // and listeners.
        this.nativeAd = null;
    }

    @Override
    public boolean isStale() {
        ATAdStatusInfo atAdStatusInfo;
        ATNative current = this.nativeAd;
        // Checking readiness also clears the cache entry when an ad exists but is not ready.
        if (!(current == null || (atAdStatusInfo = current.checkAdStatus()) == null || atAdStatusInfo.isReady())) {
            removeLoadingKey();
        }
        ATNative latest = this.nativeAd;
        // True when there is no ready ad: the ad is missing, has no status, or is not ready.
        return latest == null || (atAdStatusInfo = latest.checkAdStatus()) == null || !atAdStatusInfo.isReady();
    }

    @Override
    public void releaseAd() {
        ATAdStatusInfo atAdStatusInfo;
        ATAdInfo atTopAdInfo;
        Map extInfoMap;
        // clearError runs first, with the current requestId, whether or not an ad exists.
        clearError(this.requestId);
        ATNative current = this.nativeAd;
        if (current != null && (atAdStatusInfo = current.checkAdStatus()) != null
                && (atTopAdInfo = atAdStatusInfo.getATTopAdInfo()) != null) {
            extInfoMap = atTopAdInfo.getExtInfoMap();
        } else {
            extInfoMap = null;
        }
        // Same admob custom check as the load listener; the native ad is fetched before the cache
        // entry is removed.
        if (String.valueOf(extInfoMap != null ? extInfoMap.get("custom") : null).equals("admob")) {
            ATNative latest = this.nativeAd;
            if (latest != null) {
                latest.getNativeAd();
            }
        }
        // Runs on every release, so the unit always leaves loadedIds.
        removeLoadingKey();
    }

    /**
     * Store 26 holds the units with a delivered load. Removing this id lets the next load of the
     * unit through the duplicate check.
     */
    public final void removeLoadingKey() {
        // Store 26 is the TopOn registry entry; a store of any other type leaves the set
        // unchanged.
        AdAdapter network = StoreRegistry.INSTANCE.getStore(26);
        if (network instanceof TopOnNetwork) {
            ((TopOnNetwork) network).loadedIds.remove(this.adUnitId);
        }
    }
}
