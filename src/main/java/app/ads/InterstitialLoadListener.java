package app.ads;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

/**
 * 插屏加载回调
 */
public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {

    public final PangleInterstitialAdapter owner;

    /**
     * The string argument is not kept.
     */
    public InterstitialLoadListener(String str, PangleInterstitialAdapter pangleInterstitialAdapter) {
        this.owner = pangleInterstitialAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
    public final void onError(int i, String str) {
        this.owner.reportError(i, str);
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
    public final void onAdLoaded(Object obj) {
        // The ad is stored before reportReady, so code reacting to ready finds it set.
        PAGInterstitialAd pAGInterstitialAd = (PAGInterstitialAd) obj;
        PangleInterstitialAdapter pangleInterstitialAdapter = this.owner;
        pangleInterstitialAdapter.interstitialAd = pAGInterstitialAd;
        pangleInterstitialAdapter.reportReady();
    }
}
