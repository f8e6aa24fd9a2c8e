/*
 * Bridges Pangle interstitial load results to a PangleInterstitialAdapter: errors pass straight to
 * reportError, and a loaded ad is stored on the adapter before reportReady so it is in place when
 * readiness is announced.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

/**
 * 插屏加载回调
 */
public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {

    public final PangleInterstitialAdapter owner;

    public InterstitialLoadListener(String adUnitId, PangleInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
    public final void onError(int code, String message) {
        this.owner.reportError(code, message);
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
    public final void onAdLoaded(Object obj) {
        this.owner.interstitialAd = (PAGInterstitialAd) obj;
        this.owner.reportReady();
    }
}
