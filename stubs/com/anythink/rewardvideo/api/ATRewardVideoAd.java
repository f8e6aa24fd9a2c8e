// Stand-in for TopOn's com.anythink.rewardvideo.api.ATRewardVideoAd: a load answers on the main
// looper (loaded for a non-empty placement id, else a failure); show reports the play start, the
// reward, the play end, then the close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

/**
 * Unlike TopOn's rewarded video, nothing is fetched or played: show posts play start, reward, play
 * end and close at once, without waiting for any video.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void setAdListener(ATRewardVideoListener listener) {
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
                listener.onRewardedVideoAdFailed(new AdError("4001", "no placement id"));
                return;
            }
            loaded = new ATAdInfo(0.0, 26, placementId);
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceLoadFilled(loaded);
            }
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = loaded;
        ATRewardVideoListener target = listener;
        if (info == null || target == null) {
            return;
        }
        loaded = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onRewardedVideoAdPlayStart(info));
        handler.post(() -> target.onReward(info));
        handler.post(() -> target.onRewardedVideoAdPlayEnd(info));
        handler.post(() -> target.onRewardedVideoAdClosed(info));
    }
}
