package app.ads;

import android.content.Context;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.HashMap;

import appcore.AppContext;
import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps one ATInterstitial per ad unit and keeps the TopOnNetwork loading marks for that
 * unit in step.
 */
public final class InterstitialAdWrapper extends InterstitialAdapterBase {
    public ATInterstitial interstitial;
    public double ecpm;
    public String adUnitId = "";
    public String placementId = "";
    public String requestId;
    public final AdLoadGateAnyThink loadGate;

    public InterstitialAdWrapper(@NotNull AdContext adContext) {
        super(adContext);
        this.requestId = "";
        this.loadGate = new AdLoadGateAnyThink(this.type, AdType.TYPE_INTER);
    }

    @Override
    public void loadAd(@NotNull String adUnitId, @NotNull HashMap config) {
        // TopOnNetwork is disabled before every load.
        TopOnNetwork.preloadEnabled = false;
        this.adUnitId = adUnitId;
        // requestId comes from "fnf6" and becomes "" if absent or not a String. placementId
        // comes from "pf3l" and falls back to the unit id.
        Object value = config.get("fnf6");
        String requestValue = value instanceof String ? (String) value : null;
        if (requestValue == null) {
            requestValue = "";
        }
        this.requestId = requestValue;
        Object value2 = config.get("pf3l");
        String placementValue = value2 instanceof String ? (String) value2 : null;
        this.placementId = placementValue != null ? placementValue : adUnitId;
        // When checkBlocked returns false, the load ends with no error reported.
        if (!this.loadGate.checkBlocked(adUnitId, this)) {
            return;
        }
        Context context = AppContext.getContext();
        if (context != null) {
            ATInterstitial current = this.interstitial;
            // The ATInterstitial and listeners are set up only once; each load applies its own
            // config as local extras.
            if (current == null) {
                ATInterstitial created = new ATInterstitial(context, adUnitId);
                this.interstitial = created;
                // If the ad is not ready, the unit's loading mark is cleared so
                // onInterstitialAdLoaded doesn't reject it as a second load.
                if (!created.isAdReady()) {
                    removeLoadingPlacement();
                }
                ATInterstitial ad = this.interstitial;
                if (ad != null) {
                    ad.setLocalExtra(config);
                }
                ad = this.interstitial;
                if (ad != null) {
                    ad.setAdSourceStatusListener(new AdSourceStatusListener(this, adUnitId));
                }
                ad = this.interstitial;
                if (ad != null) {
                    ad.setAdListener(new TopOnInterstitialListener(this, adUnitId));
                }
            } else if (!current.isAdReady()) {
                removeLoadingPlacement();
            }
            this.interstitial.setLocalExtra(config);
            ATInterstitial ad = this.interstitial;
            if (ad != null) {
                ad.load();
                return;
            }
        }
        // Reached only when no context is available.
        reportError(-10008, "ERROR_LOAD_NULL");
    }

    @Override
    public boolean showAd(@NotNull MyAngleSingleActivity activity) {
        // The loading mark is cleared even when no ready ad gets shown.
        trackAdSource(this.requestId);
        removeLoadingPlacement();
        ATInterstitial ad = this.interstitial;
        if (ad != null && ad.isAdReady()) {
            ad = this.interstitial;
            if (ad != null) {
                ad.show(activity);
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidate() {
        // The listener is detached before the instance is dropped, so late callbacks no longer
        // reach this wrapper.
        ATInterstitial ad = this.interstitial;
        if (ad != null) {
            ad.setAdListener(null);
        }
        this.interstitial = null;
    }

    @Override
    public boolean isStale() {
        ATInterstitial ad = this.interstitial;
        if (ad != null && !ad.isAdReady()) {
            removeLoadingPlacement();
        }
        ad = this.interstitial;
        // True when there is no interstitial or it is not ready.
        return ad == null || !ad.isAdReady();
    }

    @Override
    public void destroy() {
        trackAdSource(this.requestId);
        removeLoadingPlacement();
    }

    /** The ad is on screen: its loading mark goes and the impression is reported. */
    public final void markShown() {
        removeLoadingPlacement();
        reportImpression();
    }

    public final void removeLoadingPlacement() {
        AdAdapter adBase = StoreRegistry.INSTANCE.getStore(26);
        if (adBase instanceof TopOnNetwork) {
            TopOnNetwork bannerCache = (TopOnNetwork) adBase;
            bannerCache.loadedIds.remove(this.adUnitId);
        }
    }
}
