// Stand-in for Mintegral's com.mbridge.msdk.out.MBSplashHandler: a preload answers on the main
// looper (loaded for a non-empty unit id, else a failure); show reports shown, then dismissed.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class MBSplashHandler {
    private final String placementId;
    private final String unitId;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        answerLoad();
    }

    public void preLoadByToken(String token) {
        answerLoad();
    }

    private void answerLoad() {
        MBridgeIds ids = new MBridgeIds(placementId, unitId, "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener == null) {
                return;
            }
            if (unitId == null || unitId.isEmpty()) {
                loadListener.onLoadFailed(ids, "no unit id", 1);
            } else {
                ready = true;
                loadListener.onLoadSuccessed(ids, 1);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The container is never filled here; Mintegral's handler draws the splash into it.
     */
    public void show(ViewGroup container) {
        MBSplashShowListener target = showListener;
        if (!ready || target == null) {
            return;
        }
        ready = false;
        MBridgeIds ids = new MBridgeIds(placementId, unitId, "");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onShowSuccessed(ids));
        handler.post(() -> target.onDismiss(ids, 1));
    }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
        ready = false;
    }
}
