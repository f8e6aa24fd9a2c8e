// Stand-in for Pangle's ad interaction listener (shown, clicked, dismissed).
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
