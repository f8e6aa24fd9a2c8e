/*
 * Loads and shows a TradPlus interstitial for one unit. loadAd records the unit and extras and
 * asks loadGuard. It then reuses or creates the TPInterstitial with an InterstitialAdCallback,
 * sets the custom params and starts the load. showAd shows only a ready ad, and invalidate removes
 * the unit from registry through evictFromCache.
 */
package app.ads;

import android.content.Context;

import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

import appcore.AppContext;
import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * The TradPlus interstitial (network 22): loads a TPInterstitial for the unit, with the
 * project's request id (fnf6) and placement (pf3l) as custom params; the gate checks the creative
 * before the load is reported.
 */
public final class TradPlusInterstitialAdapter extends InterstitialAdapterBase {
    public TPInterstitial ad;
    public String adUnitId = "";
    public String requestId = "";
    public String adId = "";
    public String placementId = "";
    public double price;
    public final AdLoadGateTradPlus loadGuard;
    /** TradPlus's store (network 22). */
    public final LoadedUnitStore registry;

    public TradPlusInterstitialAdapter(AdContext callback) {
        super(callback);
        this.loadGuard = new AdLoadGateTradPlus(type, AdType.TYPE_INTER);
        AdAdapter store = StoreRegistry.INSTANCE.getStore(22);
        // If store 22 is not a LoadedUnitStore when the adapter is built, evictions go to a new
        // store of its own instead.
        this.registry = store instanceof LoadedUnitStore ? (LoadedUnitStore) store : new LoadedUnitStore();
    }

    @Override
    public void loadAd(@NotNull String unitId, @NotNull HashMap<String, Object> extras) {
        this.adUnitId = unitId;
        this.adId = unitId;
        Object requestId = extras.get("fnf6");
        // fnf6 is kept only as a String, while pf3l may be any type and falls back to the unit id;
        // e.g. with no pf3l, placementId equals unitId.
        this.requestId = requestId instanceof String ? (String) requestId : "";
        Object placement = extras.get("pf3l");
        this.placementId = placement != null ? placement.toString() : unitId;
        // The fields above are written even when the guard refuses the load.
        if (!loadGuard.checkBlocked(unitId, this)) {
            return;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            reportError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        // The ad and its listener are made once, for the unit of that load, and reused until
        // destroy clears them.
        if (ad == null) {
            ad = new TPInterstitial(context, unitId);
            ad.setAdListener(new InterstitialAdCallback(unitId, this));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("fnf6", this.requestId);
        params.put("pf3l", this.placementId);
        Object bid = extras.get("jUsfOia_");
        // customBidPrice is sent only when jUsfOia_ is present and its text is not empty.
        if (bid != null && bid.toString().length() > 0) {
            params.put("customBidPrice", bid.toString());
        }
        ad.setCustomParams(params);
        ad.loadAd();
    }

    @Override
    public boolean showAd(@NotNull MyAngleSingleActivity activity) {
        TPInterstitial ad = this.ad;
        if (ad == null || !ad.isReady()) {
            return false;
        }
        ad.showAd(activity, "");
        return true;
    }

    @Override
    public void invalidate() {
        evictFromCache();
    }

    /** True when no ad is ready. */
    @Override
    public boolean isStale() {
        return ad == null || !ad.isReady();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.onDestroy();
        }
        // Afterwards showAd returns false, and the next load builds a new ad and listener.
        ad = null;
    }

    /** The unit leaves TradPlus's loaded set. */
    public final void evictFromCache() {
        registry.removeAd(adUnitId);
    }
}
