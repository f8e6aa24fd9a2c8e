// Stand-in for Google Mobile Ads' interstitial.InterstitialAd: load answers on the main looper (loaded for a
// non-empty unit id, else no fill); show reports the impression and the paid value of its request, then the dismissal.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private final String adUnitId;
    private final AdRequest request;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    // The creative served for the unit, which the app reads by the config's reflection paths
    // (stubs/server/ads-config.json): the advertiser's app, its markup and its click link.
    private final String advertiserApp;
    private final String markup;
    private final String clickUrl;

    InterstitialAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        this.request = request;
        this.advertiserApp = "com.advertiser." + String.valueOf(adUnitId).replaceAll("[^A-Za-z0-9]", "_");
        this.clickUrl = "https://ads.local/click/" + adUnitId;
        this.markup = "<a href=\"" + clickUrl + "\">" + adUnitId + "</a>";
    }

    /** An ad a preloader holds for the unit. */
    public static InterstitialAd preloaded(String adUnitId) {
        return new InterstitialAd(adUnitId, new AdRequest.Builder().build());
    }

    /**
     * Makes no request: a non-empty unit id always loads and null or empty gives no fill, whereas
     * the SDK's load can fail.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                callback.onAdLoaded(new InterstitialAd(adUnitId, request));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo("admob-" + adUnitId);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /**
     * Ignores the activity and displays nothing; the dismissal comes straight after the impression
     * rather than when the user closes the ad.
     */
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        FullScreenContentCallback callback = fullScreenContentCallback;
        handler.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(AdValue.of(request));
            }
        });
        handler.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
