// Stand-in for the AppLovin MAX SDK's full-screen ads (the common part of its interstitial,
// rewarded and app-open ads): a load answers on the main looper (loaded for a non-empty unit id,
// else a failure); a show reports the paid revenue (0: MAX prices its own auction), displayed,
// then hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public abstract class MaxFullscreenAd {
    protected final String adUnitId;
    protected MaxAdListener listener;
    protected MaxAdRevenueListener revenueListener;
    protected boolean ready;

    protected MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            } else {
                ready = true;
                listener.onAdLoaded(ad());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Nothing appears on screen here, and displayed and hidden are posted at once, whereas MAX
     * shows a full-screen ad and reports hidden only when the user closes it.
     */
    public void showAd() {
        MaxAdListener target = listener;
        if (!ready || target == null) {
            return;
        }
        ready = false;
        MaxAd ad = ad();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            target.onAdDisplayed(ad);
        });
        afterDisplay(handler, ad);
        handler.post(() -> target.onAdHidden(ad));
    }

    /** What the format reports between displayed and hidden. */
    protected void afterDisplay(Handler handler, MaxAd ad) {
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    protected MaxAd ad() {
        return new MaxAd() {
            @Override
            public double getRevenue() {
                // Always 0 here, while MAX reports the impression's estimated revenue.
                return 0.0;
            }

            @Override
            public String getNetworkName() {
                return "APPLOVIN";
            }

            @Override
            public String getAdUnitId() {
                return adUnitId;
            }
        };
    }
}
