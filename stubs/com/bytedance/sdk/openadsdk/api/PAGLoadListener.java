// Stand-in for Pangle's load listener base (onAdLoaded of the format's ad, onError).
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<Ad> {
    void onAdLoaded(Ad ad);

    void onError(int code, String message);
}
