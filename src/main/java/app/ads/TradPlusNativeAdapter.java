/*
 * Loads a TradPlus native ad for one unit and keeps the LoadedUnitStore's loadedUnits in step with
 * the ad's readiness. loadAd reads a default config when TradPlusAdUtils has one and hands off to
 * loadWithConfig. loadWithConfig records the ids from params, passes the load gate, builds a fresh
 * TPNative with listeners and starts the load. isStale and releaseAd only prune the store.
 * destroyAd detaches the listener, destroys the ad and clears the field.
 */
package app.ads;

import android.content.Context;

import appcore.AppContext;

import com.tradplus.ads.open.nativead.TPNative;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * TradPlus native adapter. Its fields record the last unit, request id and placement passed to
 * loadWithConfig.
 */
public final class TradPlusNativeAdapter extends BiddingHolder {
    /**
     * removeFromCache removes this id from the store, so loadWithConfig sets it before any pruning
     * step.
     */
    public String adUnitId = "";
    public TPNative nativeAd;
    public double price;
    public String requestId = "";
    public String placementId = "";
    public final AdLoadGateTradPlus loadGate = new AdLoadGateTradPlus(type, AdType.TYPE_NATIVE);

    public TradPlusNativeAdapter(@NotNull MainThreadBridge forwarder) {
        super(forwarder);
    }

    @Override
    public final void loadAd(@NotNull String adUnitId, @NotNull HashMap params) {
        Context app = AppContext.getContext();
        // Without an app context nothing is loaded and no failure is reported.
        if (app == null) {
            return;
        }
        // When a default config exists it is read here; a blank one is discarded later in
        // loadWithConfig.
        if (TradPlusAdUtils.hasDefaultConfig(adUnitId)) {
            String config = TradPlusAdUtils.getDefaultConfig(app, adUnitId);
            this.loadWithConfig(adUnitId, config, params);
        } else {
            this.loadWithConfig(adUnitId, null, params);
        }
    }

    @Override
    public final void destroyAd() {
        TPNative ad = this.nativeAd;
        if (ad != null) {
            ad.setAdListener(null);
        }
        ad = this.nativeAd;
        if (ad != null) {
            ad.onDestroy();
        }
        this.nativeAd = null;
    }

    @Override
    public final boolean isStale() {
        // Prunes the store only when an ad exists and is not ready. The method returns false in
        // every case, so callers never learn from it that the ad is stale.
        TPNative ad = this.nativeAd;
        if (ad != null) {
            boolean ready = ad.isReady();
            if (!ready) {
                this.removeFromCache();
            }
        }
        return false;
    }

    @Override
    public final void releaseAd() {
        // Only the store entry is removed; the ad and its listeners stay in place.
        this.removeFromCache();
    }

    public final void loadWithConfig(String adUnitId, String config, HashMap params) {
        String value;
        // Runs before the load gate, so it happens even when the gate stops the load.
        LoadedUnitStore.onLoadRequested(adUnitId);
        this.adUnitId = adUnitId;
        Object obj = params.get("fnf6");
        String requestId = "";
        if (obj != null && (value = obj.toString()) != null) {
            requestId = value;
        }
        this.requestId = requestId;
        // The inherited placement field gets the request id, while placementId comes from "pf3l"
        // below.
        this.placement = requestId;
        // A "pf3l" value that is missing or not a String gives an empty placement.
        obj = params.get("pf3l");
        if (!(obj instanceof String)) {
            obj = null;
        }
        String placementId = (String) obj;
        if (placementId == null) {
            placementId = "";
        }
        this.placementId = placementId;
        // A false result ends the load without calling onLoadFailed, after the ids above are
        // already recorded.
        if (!this.loadGate.checkBlocked(adUnitId, this)) {
            return;
        }
        Context app = AppContext.getContext();
        if (app != null) {
            // A new TPNative is built on every call and replaces any earlier one held in the
            // field.
            this.nativeAd = new TPNative(app, adUnitId);
            Unit unit = null;
            // For example, a config of "  " becomes null and no default config is set; a null
            // config skips this step entirely.
            if (config != null) {
                // A blank default config is ignored
                if (StringsKt.isBlank(config)) {
                    config = null;
                }
                if (config != null) {
                    TPNative ad = this.nativeAd;
                    if (ad != null) {
                        ad.setDefaultConfig(config);
                    }
                }
            }
            // The auto-load callback and both listeners are set before loadAd, so they are in
            // place when loading starts.
            TPNative ad = this.nativeAd;
            if (ad != null) {
                ad.setAutoLoadCallback(true);
            }
            if ((ad = this.nativeAd) != null) {
                ad.setAdListener(new TradPlusNativeListener(adUnitId, this));
            }
            if ((ad = this.nativeAd) != null) {
                ad.setAllAdLoadListener(new TradplusBiddingListener(adUnitId, this, ""));
            }
            ad = this.nativeAd;
            // If the new ad is not ready, the unit is removed from the store before the load
            // begins.
            if (ad != null && !ad.isReady()) {
                this.removeFromCache();
            }
            ad = this.nativeAd;
            if (ad != null) {
                ad.loadAd();
                unit = Unit.INSTANCE;
            }
            if (unit != null) {
                return;
            }
        }
        // Reached when there is no app context or no ad object to load.
        onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    public final void removeFromCache() {
        // Acts only when registry entry 22 is a LoadedUnitStore, removing this unit id from its
        // loading units.
        AdAdapter adapter = StoreRegistry.INSTANCE.getStore(22);
        if (adapter instanceof LoadedUnitStore) {
            LoadedUnitStore cache = (LoadedUnitStore) adapter;
            cache.loadedUnits.remove(this.adUnitId);
        }
    }
}
