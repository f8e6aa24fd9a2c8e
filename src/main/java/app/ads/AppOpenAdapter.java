/*
 * Wraps a MaxAppOpenAd for one placement. loadAd builds a new ad with revenue and event listeners
 * and starts its load. isStale reports the ad unusable until the SDK says it is ready. destroyAd
 * destroys the ad and clears the field. Without an app context, loadAd does nothing and reports no
 * failure.
 */
package app.ads;

import android.content.Context;

import appcore.AppContext;

import com.applovin.mediation.ads.MaxAppOpenAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class AppOpenAdapter extends AdPlatformAdapter {
    public MaxAppOpenAd appOpenAd;

    public AppOpenAdapter(AdListenerAdapter listener) {
        super(listener);
    }

    @Override
    public final void loadAd(@NotNull String placementId, @NotNull HashMap params) {
        Context ctx = AppContext.getContext();
        if (ctx == null) {
            return;
        }
        // Each call creates a fresh ad object and replaces any earlier one held in the field.
        appOpenAd = new MaxAppOpenAd(placementId, ctx);
        appOpenAd.setRevenueListener(new ResultCallbackAdapter(this));
        MaxAppOpenAd ad = appOpenAd;
        if (ad != null) {
            ad.setListener(new AdListenerAdapter(this, placementId));
            ad.loadAd();
        }
    }

    @Override
    public final void destroyAd() {
        MaxAppOpenAd obj = appOpenAd;
        if (obj != null) {
            obj.destroy();
            appOpenAd = null;
        }
    }

    @Override
    public final boolean isStale() {
        MaxAppOpenAd ad = appOpenAd;
        boolean unavailable;
        if (ad != null && ad.isReady()) {
            unavailable = false;
        } else {
            unavailable = true;
        }

        return unavailable;
    }

    /**
     * The adapter holds nothing to release apart from the ad itself, which destroyAd handles.
     */
    @Override
    public final void releaseAd() {
    }
}
