// Stand-in for TopOn's com.anythink.banner.api.ATBannerView: a solid banner view; a load answers on
// the main looper (loaded for a non-empty placement id, else a failure); the show is reported once
// the loaded banner is attached to a window.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private String placementId = "";
    private ATBannerExListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATAdInfo loadedInfo;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(156, 39, 176));
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.putAll(extra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loadedInfo != null, loadedInfo);
    }

    /**
     * Unlike TopOn's banner, which requests ads over the network, this load never fetches
     * anything: a non-empty placement id always fills an ad with an eCPM of 0.0.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onBannerFailed(new AdError("4001", "no placement id"));
                return;
            }
            ATAdInfo info = new ATAdInfo(0.0, 26, placementId);
            loadedInfo = info;
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceLoadFilled(info);
            }
            listener.onBannerLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadedInfo != null && !shown && listener != null) {
            shown = true;
            ATBannerExListener target = listener;
            ATAdInfo info = loadedInfo;
            new Handler(Looper.getMainLooper()).post(() -> target.onBannerShow(info));
        }
    }

    /**
     * Only the listener and the loaded ad are dropped here.
     */
    public void destroy() {
        listener = null;
        loadedInfo = null;
    }
}
