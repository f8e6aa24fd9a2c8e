// Stand-in for TopOn's com.anythink.splashad.api.ATSplashAd: a load answers on the main looper
// (loaded for a non-empty placement id, else no ad); show reports shown, then dismissed.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

/**
 * Unlike TopOn's splash ad, nothing is fetched or drawn and the timeout is never applied, so
 * onAdLoaded always gets false and onAdLoadTimeout never fires.
 */
public class ATSplashAd {
    private final String placementId;
    private ATSplashExListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeoutMillis) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Drops the extras, where TopOn keeps them for the load.
     */
    public void setLocalExtra(java.util.Map<String, Object> extra) {
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded != null, loaded);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onNoAdError(new AdError("4001", "no placement id"));
                return;
            }
            loaded = new ATAdInfo(0.0, 26, placementId);
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceLoadFilled(loaded);
            }
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = loaded;
        ATSplashExListener target = listener;
        if (info == null || target == null) {
            return;
        }
        loaded = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onAdShow(info));
        handler.post(() -> target.onAdDismiss(info, new ATSplashAdExtraInfo()));
    }
}
