/*
 * Forwards Pangle banner interaction callbacks to the owning PagBannerAdapter: the first show
 * after a showBanner, every click, and dismissal as reportShown(false).
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;

/**
 * 横幅广告交互回调
 */
public class PangleBannerInteractionListener implements PAGBannerAdInteractionListener {

    /**
     * Must be set to a PagBannerAdapter before any callback fires, because every method casts it.
     */
    public Object owner;

    /**
     * awaitingShow limits reporting to one onAdShowed per showBanner call. Later shows are ignored
     * until the next showBanner.
     */
    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
    public void onAdShowed() {
        PagBannerAdapter pagBannerAdapter = (PagBannerAdapter) this.owner;
        if (pagBannerAdapter.awaitingShow) {
            pagBannerAdapter.awaitingShow = false;
            pagBannerAdapter.reportDismissed();
        }
    }

    /**
     * Every click is forwarded; unlike shows, clicks are not limited by awaitingShow.
     */
    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
    public void onAdClicked() {
        ((PagBannerAdapter) this.owner).notifyClicked();
    }

    /**
     * Dismissal reports reportShown(false), as the other adapters here do on close.
     */
    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
    public void onAdDismissed() {
        ((PagBannerAdapter) this.owner).reportShown(false);
    }
}
