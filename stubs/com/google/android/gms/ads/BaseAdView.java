// Stand-in for Google Mobile Ads' BaseAdView: a solid banner view; a load answers on the main
// looper (loaded for a non-empty unit id, else no fill); once attached to a window it reports the
// impression and the paid value of its request.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId = "";
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private AdRequest request;
    private ResponseInfo responseInfo;
    private boolean impressionLogged;

    public BaseAdView(Context context) {
        super(context);
        // Blue fill here; a real AdView draws no background of its own.
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                responseInfo = new ResponseInfo("admob-" + adUnitId);
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reported only if the load finished before the view was attached, and only once per view;
        // Google Mobile Ads reports each loaded ad once it shows.
        if (responseInfo != null && !impressionLogged) {
            impressionLogged = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onPaidEventListener != null) {
                    onPaidEventListener.onPaidEvent(AdValue.of(request));
                }
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            });
        }
    }

    public void destroy() {
        adListener = null;
        responseInfo = null;
    }
}
