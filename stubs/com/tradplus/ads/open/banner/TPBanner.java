// Stand-in for TradPlus's com.tradplus.ads.open.banner.TPBanner: a solid banner view; a load answers
// on the main looper (loaded for a non-empty unit id, else a failure); showAd reports the impression.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.HashMap;
import java.util.Map;

public class TPBanner extends FrameLayout {
    private final Map<String, Object> customParams = new HashMap<>();
    private BannerAdListener listener;
    private LoadAdEveryLayerListener allAdLoadListener;
    private TPAdInfo loaded;

    public TPBanner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(121, 85, 72));
    }

    public void setDefaultConfig(String unitId, String config) {
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams.putAll(params);
    }

    public void setAutoLoadCallback(boolean autoLoad) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.allAdLoadListener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void closeAutoShow() {
    }

    /**
     * Sends no request: one main-looper post later it answers from the unit id alone, and does
     * nothing when no ad listener is set, unlike the SDK, which fetches a banner from its ad
     * networks.
     */
    public void loadAd(String unitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (unitId == null || unitId.isEmpty()) {
                listener.onAdLoadFailed(new TPAdError(3, "no unit id"));
                return;
            }
            TPAdInfo info = new TPAdInfo();
            info.tpAdUnitId = unitId;
            info.adNetworkId = "22";
            info.adSourceId = unitId;
            loaded = info;
            if (allAdLoadListener != null) {
                allAdLoadListener.oneLayerLoaded(info);
            }
            listener.onAdLoaded(info);
        });
    }

    public void showAd() {
        TPAdInfo info = loaded;
        BannerAdListener target = listener;
        if (info != null && target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdImpression(info));
        }
    }

    public void onDestroy() {
        listener = null;
        loaded = null;
    }
}
