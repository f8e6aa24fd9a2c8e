// Stand-in for Mintegral's com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler: a load answers on the main
// looper (loaded for a non-empty unit id, else a failure); a show reports shown, then closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    private final String placementId;
    private final String unitId;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the real handler mutes or unmutes playback.
     */
    public void playVideoMute(int mute) {
    }

    public void load() {
        answerLoad();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows nothing here; the real handler opens a full-screen ad before these callbacks.
     */
    public void show() {
        showLoaded();
    }

    private void answerLoad() {
        MBridgeIds ids = new MBridgeIds(placementId, unitId, "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (unitId == null || unitId.isEmpty()) {
                listener.onResourceLoadFail(ids, "no unit id");
            } else {
                ready = true;
                listener.onLoadCampaignSuccess(ids);
                listener.onResourceLoadSuccess(ids);
            }
        });
    }

    private void showLoaded() {
        NewInterstitialListener target = listener;
        if (!ready || target == null) {
            return;
        }
        ready = false;
        MBridgeIds ids = new MBridgeIds(placementId, unitId, "");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onAdShow(ids));
        handler.post(() -> target.onAdClose(ids, new RewardInfo(false)));
    }
}
