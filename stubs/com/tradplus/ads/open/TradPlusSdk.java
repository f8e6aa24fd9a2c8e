// Stand-in for TradPlus's com.tradplus.ads.open.TradPlusSdk: initSdk reports success to the init
// listener on the main looper.
package com.tradplus.ads.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TradPlusSdk {
    private static TradPlusInitListener initListener;

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    /**
     * Initializes nothing and ignores both arguments; it only posts onInitSuccess to a listener
     * that is set.
     */
    public static void initSdk(Context context, String appId) {
        TradPlusInitListener listener = initListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
        }
    }

    public static void clearCache(String placementId) {
    }
}
