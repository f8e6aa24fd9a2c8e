// Stand-in for TradPlus's com.tradplus.ads.open.reward.TPReward: a load answers on the main looper
// (loaded for a non-empty unit id, else a failure); showAd reports the impression, the reward, then the close.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.HashMap;
import java.util.Map;

public class TPReward {
    private final String unitId;
    private final Map<String, Object> customParams = new HashMap<>();
    private RewardAdListener listener;
    private LoadAdEveryLayerListener allAdLoadListener;
    private TPAdInfo loaded;

    public TPReward(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.allAdLoadListener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams.putAll(params);
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (unitId == null || unitId.isEmpty()) {
                listener.onAdFailed(new TPAdError(3, "no unit id"));
                return;
            }
            TPAdInfo info = new TPAdInfo();
            info.tpAdUnitId = unitId;
            info.adNetworkId = "22";
            info.adSourceId = unitId;
            Object price = customParams.get("customBidPrice");
            info.ecpm = price == null ? "0" : price.toString();
            info.ecpmExact = info.ecpm;
            loaded = info;
            if (allAdLoadListener != null) {
                allAdLoadListener.oneLayerLoaded(info);
            }
            listener.onAdLoaded(info);
        });
    }

    /**
     * Shows nothing and ignores activity and sceneId; it clears the loaded ad and posts
     * impression, reward and close in turn, whereas the SDK plays the ad and grants the reward
     * only when the user earns it.
     */
    public void showAd(Activity activity, String sceneId) {
        TPAdInfo info = loaded;
        RewardAdListener target = listener;
        if (info == null || target == null) {
            return;
        }
        loaded = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onAdImpression(info));
        handler.post(() -> target.onAdReward(info));
        handler.post(() -> target.onAdClosed(info));
    }

    public void onDestroy() {
        listener = null;
        loaded = null;
    }
}
