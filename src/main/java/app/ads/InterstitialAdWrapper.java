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
        String str = value instanceof String ? (String) value : null;
        if (str == null) {
            str = "";
        }
        this.requestId = str;
        Object value2 = config.get("pf3l");
        String str2 = value2 instanceof String ? (String) value2 : null;
        this.placementId = str2 != null ? str2 : adUnitId;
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
                ATInterstitial atInterstitial = new ATInterstitial(context, adUnitId);
                this.interstitial = atInterstitial;
                // If the ad is not ready, the unit's loading mark is cleared so
                // onInterstitialAdLoaded doesn't reject it as a second load.
                if (!atInterstitial.isAdReady()) {
                    removeLoadingPlacement();
                }
                ATInterstitial aTInterstitial = this.interstitial;
                if (aTInterstitial != null) {
                    aTInterstitial.setLocalExtra(config);
                }
                ATInterstitial aTInterstitial2 = this.interstitial;
                if (aTInterstitial2 != null) {
                    aTInterstitial2.setAdSourceStatusListener(new AdSourceStatusListener(this, adUnitId));
                }
                ATInterstitial aTInterstitial3 = this.interstitial;
                if (aTInterstitial3 != null) {
                    aTInterstitial3.setAdListener(new TopOnInterstitialListener(this, adUnitId));
                }
            } else if (!current.isAdReady()) {
                removeLoadingPlacement();
            }
            this.interstitial.setLocalExtra(config);
            ATInterstitial aTInterstitial5 = this.interstitial;
            if (aTInterstitial5 != null) {
                aTInterstitial5.load();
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
        ATInterstitial aTInterstitial = this.interstitial;
        if (aTInterstitial != null && aTInterstitial.isAdReady()) {
            ATInterstitial aTInterstitial2 = this.interstitial;
            if (aTInterstitial2 != null) {
                aTInterstitial2.show(activity);
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidate() {
        // The listener is detached before the instance is dropped, so late callbacks no longer
        // reach this wrapper.
        ATInterstitial aTInterstitial = this.interstitial;
        if (aTInterstitial != null) {
            aTInterstitial.setAdListener(null);
        }
        this.interstitial = null;
    }

    @Override
    public boolean isStale() {
        ATInterstitial aTInterstitial = this.interstitial;
        if (aTInterstitial != null && !aTInterstitial.isAdReady()) {
            removeLoadingPlacement();
        }
        ATInterstitial aTInterstitial2 = this.interstitial;
        // True when there is no interstitial or it is not ready.
        return aTInterstitial2 == null || !aTInterstitial2.isAdReady();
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
