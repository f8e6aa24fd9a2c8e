// Stand-in for Mintegral's com.mbridge.msdk.out.MBRewardVideoHandler: a load answers on the main looper (loaded
// for a non-empty unit id, else a failure); a show reports shown, completed (the reward), closed.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBRewardVideoHandler {
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored and no video plays, while Mintegral's handler mutes or unmutes playback
     * by it.
     */
    public void playVideoMute(int mute) {
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public void load() {
        answerLoad();
    }

    public boolean isReady() {
        return ready;
    }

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
                listener.onVideoLoadFail(ids, "no unit id");
            } else {
                ready = true;
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    private void showLoaded() {
        RewardVideoListener target = listener;
        if (!ready || target == null) {
            return;
        }
        ready = false;
        MBridgeIds ids = new MBridgeIds(placementId, unitId, "");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onAdShow(ids));
        handler.post(() -> target.onVideoComplete(ids));
        handler.post(() -> target.onAdClose(ids, new RewardInfo(true)));
    }
}
