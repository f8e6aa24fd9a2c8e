// Stand-in for Pangle's native ad (see PAGAdBase): a load answers on the main looper.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;

public class PAGNativeAd extends PAGAdBase {
    PAGNativeAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        answerLoad(slotId, new PAGNativeAd(slotId), listener);
    }
}
