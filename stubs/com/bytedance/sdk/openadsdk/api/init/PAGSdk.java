// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.init.PAGSdk: init reports success on the
// main looper; the bidding token is made from the app id once started.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PAGSdk {
    private static volatile PAGConfig config;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, PAGConfig pagConfig, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            config = pagConfig;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    /**
     * Built from the app id, unlike Pangle's opaque SDK token.
     */
    public static String getBiddingToken() {
        return config == null ? null : "pangle-" + config.appId;
    }
}
