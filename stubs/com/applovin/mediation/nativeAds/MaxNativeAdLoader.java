// Stand-in for AppLovin MAX's com.applovin.mediation.nativeAds.MaxNativeAdLoader: a load answers on the main
// looper (loaded for a non-empty unit id, else "No fill"); the revenue listener hears the loaded ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Any non-empty unit id fills here without a request, while MAX fetches an ad over the network
     * and may not fill.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
                return;
            }
            MaxAd ad = new MaxAd() {
                @Override
                public double getRevenue() {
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
            listener.onNativeAdLoaded(new MaxNativeAdView(), ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    /**
     * Does nothing here, unlike MAX, which releases the given native ad.
     */
    public void destroy(MaxAd ad) {
    }
}
