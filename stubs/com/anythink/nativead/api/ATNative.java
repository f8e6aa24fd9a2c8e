// Stand-in for TopOn's com.anythink.nativead.api.ATNative: a request answers on the main looper
// (loaded for a non-empty placement id, else error 4001); getNativeAd hands the loaded ad out once.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike TopOn's ATNative, no ad is fetched; makeAdRequest only posts a fake outcome to the main
 * looper.
 */
public class ATNative {
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.putAll(extra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded != null, loaded);
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onNativeAdLoadFail(new AdError("4001", "no placement id"));
                return;
            }
            loaded = new ATAdInfo(0.0, 26, placementId);
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceLoadFilled(loaded);
            }
            listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, handed out once. */
    public Object getNativeAd() {
        ATAdInfo ad = loaded;
        loaded = null;
        return ad;
    }
}
