// Stand-in for TradPlus's com.tradplus.ads.open.nativead.TPNative: a load answers on the main looper
// (loaded for a non-empty unit id, with the unit as its ad source, else a failure).
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class TPNative {
    private final String unitId;
    private NativeAdListener listener;
    private LoadAdEveryLayerListener allAdLoadListener;
    private TPAdInfo loaded;

    public TPNative(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.allAdLoadListener = listener;
    }

    public void setDefaultConfig(String config) {
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
    }

    public boolean isReady() {
        return loaded != null;
    }

    /**
     * Sends no request: one main-looper post later it reports an ad built from the unit id with an
     * empty TPBaseAd, unlike the SDK, which fetches native assets.
     */
    public void loadAd() {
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
            listener.onAdLoaded(info, new TPBaseAd());
        });
    }

    public void onDestroy() {
        listener = null;
        loaded = null;
    }
}
