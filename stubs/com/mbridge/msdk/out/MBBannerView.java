// Stand-in for Mintegral's com.mbridge.msdk.out.MBBannerView: a solid banner view; a load answers
// on the main looper (loaded for a non-empty unit id, else a failure); the impression is reported
// once the loaded banner is attached to a window.
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private String placementId = "";
    private String unitId = "";
    private BannerAdListener listener;
    private boolean loaded;
    private boolean impressionLogged;

    public MBBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 150, 136));
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    /**
     * The interval is ignored and the banner never reloads itself, unlike Mintegral's view, which
     * refreshes on this interval.
     */
    public void setRefreshTime(int seconds) {
    }

    /**
     * Mintegral's view shows a close button when this is true; this stub draws none.
     */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        answerLoad();
    }

    public void loadFromBid(String token) {
        answerLoad();
    }

    private void answerLoad() {
        MBridgeIds ids = new MBridgeIds(placementId, unitId, "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (unitId == null || unitId.isEmpty()) {
                listener.onLoadFailed(ids, "no unit id");
            } else {
                loaded = true;
                listener.onLoadSuccessed(ids);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && !impressionLogged && listener != null) {
            impressionLogged = true;
            BannerAdListener target = listener;
            MBridgeIds ids = new MBridgeIds(placementId, unitId, "");
            new Handler(Looper.getMainLooper()).post(() -> target.onLogImpression(ids));
        }
    }

    public void release() {
        listener = null;
        loaded = false;
    }
}
