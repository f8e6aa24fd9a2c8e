// Stand-in for the AppLovin MAX SDK's MaxAdView: a solid banner view; a load answers on the main
// looper (loaded for a non-empty unit id, else a failure); once attached to a window it reports
// the paid revenue (0: MAX prices its own auction) and the display.
package com.applovin.mediation.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

import appcore.AppContext;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded;
    private boolean displayed;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, MaxAdViewConfiguration configuration) {
        super(AppContext.getContext());
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.rgb(3, 169, 244));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    /**
     * This only sets a flag here, and nothing ever refreshes, unlike MAX, which reloads banners on
     * a timer.
     */
    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            // Any non-empty unit id fills here, while MAX requests an ad and may not fill.
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(ad());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && !displayed && listener != null) {
            displayed = true;
            MaxAd ad = ad();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                }
            });
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    private MaxAd ad() {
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
