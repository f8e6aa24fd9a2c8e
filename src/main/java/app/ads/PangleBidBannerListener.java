/*
 * Receives the outcome of one Pangle banner load and hands it to the banner adapter. A loaded ad
 * is placed on the adapter before its success callback runs. An error's code and message go
 * unchanged to the adapter's failure callback.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

public final class PangleBidBannerListener implements PAGBannerAdLoadListener {
    public final PagBannerAdapter owner;

    /**
     * The slot argument is accepted but not stored.
     */
    public PangleBidBannerListener(String slot, PagBannerAdapter adapter) {
        this.owner = adapter;
    }

    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
    public final void onAdLoaded(PAGBannerAd ad) {
        // The ad is stored before onLoaded runs, so the owner already holds it during that
        // callback.
        this.owner.bannerAd = ad;
        this.owner.onLoaded();
    }

    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
    public final void onError(int code, String message) {
        this.owner.onLoadFailed(code, message);
    }
}
