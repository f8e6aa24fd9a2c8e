// Stand-in for TradPlus's com.tradplus.ads.open.splash.TPSplash: a load answers on the main looper
// (loaded for a non-empty unit id, else a failure) through its manager's load listener and the ad
// listener; showAd reports the impression, then the close.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.core.track.LoadAdListener;
import com.tradplus.ads.mgr.splash.SplashMgr;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.HashMap;
import java.util.Map;

public class TPSplash {
    private final String unitId;
    private final SplashMgr b;
    private final Map<String, Object> customParams = new HashMap<>();
    private SplashAdListener adListener;
    private LoadAdEveryLayerListener allAdLoadListener;
    private TPAdInfo loaded;

    public TPSplash(Context context, String unitId) {
        this.unitId = unitId;
        this.b = new SplashMgr(unitId, new LoadAdListener() {
        });
    }

    public void setAdListener(SplashAdListener listener) {
        this.adListener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.allAdLoadListener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams.putAll(params);
    }

    public void setDefaultConfig(String config) {
    }

    public void setAutoLoadCallback(boolean autoLoad) {
    }

    public boolean isReady() {
        return loaded != null;
    }

    /**
     * Ignores the container and sends no request; it answers from the unit id alone.
     */
    public void loadAd(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            b.loadListener().onAdStartLoad();
            if (unitId == null || unitId.isEmpty()) {
                if (adListener != null) {
                    adListener.onAdLoadFailed(new TPAdError(3, "no unit id"));
                }
                return;
            }
            TPAdInfo info = new TPAdInfo();
            info.tpAdUnitId = unitId;
            info.adSourceId = unitId;
            loaded = info;
            if (allAdLoadListener != null) {
                allAdLoadListener.oneLayerLoaded(info);
            }
            if (adListener != null) {
                adListener.onAdLoaded(info, new TPBaseAd());
            }
        });
    }

    /**
     * Puts nothing into the container: it clears the loaded ad and posts impression then close,
     * whereas the SDK renders the splash inside the given container.
     */
    public void showAd(ViewGroup container) {
        TPAdInfo info = loaded;
        SplashAdListener listener = adListener;
        if (info == null || listener == null) {
            return;
        }
        loaded = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdImpression(info));
        handler.post(() -> listener.onAdClosed(info));
    }

    public void onDestroy() {
        adListener = null;
        loaded = null;
    }
}
