// Stand-in for TopOn's com.anythink.interstitial.api.ATInterstitial: a load answers on the main
// looper (loaded for a non-empty placement id, else a failure); show reports shown, then closed.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike TopOn's interstitial, which fetches a real ad and shows it on screen, this stub fetches
 * nothing and only posts fake callbacks to the main looper.
 */
public class ATInterstitial {
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.putAll(extra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded != null, loaded);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onInterstitialAdLoadFail(new AdError("4001", "no placement id"));
                return;
            }
            loaded = new ATAdInfo(bidPrice(), 26, placementId);
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceLoadFilled(loaded);
            }
            listener.onInterstitialAdLoaded();
        });
    }

    /**
     * The activity is ignored and nothing is drawn, where TopOn opens the ad's full-screen page.
     */
    public void show(Activity activity) {
        ATAdInfo info = loaded;
        ATInterstitialListener target = listener;
        if (info == null || target == null) {
            return;
        }
        loaded = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onInterstitialAdShow(info));
        handler.post(() -> target.onInterstitialAdClose(info));
    }

    /** The price the project's own bid handed in with the local extras ("jUsfOia_"), else 0. */
    private double bidPrice() {
        try {
            return Double.parseDouble(String.valueOf(localExtra.get("jUsfOia_")));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
