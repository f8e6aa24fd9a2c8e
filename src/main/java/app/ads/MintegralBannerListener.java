/*
 * Maps each Mintegral banner callback onto one adapter call. A failed load reports -10007 with the
 * SDK's message, a successful load reports network 14 and then hidden, impressions and clicks pass
 * through, and closing reports shown false. Leave-app and full-screen events are ignored.
 */
package app.ads;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * Reports a Mintegral banner's events to its adapter.
 */
public final class MintegralBannerListener implements BannerAdListener {
    public final MbridgeBannerPlatform adapter;
    public final String adId;

    public MintegralBannerListener(MbridgeBannerPlatform adapter, String adId) {
        this.adapter = adapter;
        this.adId = adId;
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String message) {
        adapter.reportError(-10007, message);
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids) {
        adapter.reportProgress(14);
        adapter.reportHidden();
    }

    @Override
    public void onLogImpression(MBridgeIds ids) {
        adapter.reportImpression();
    }

    @Override
    public void onClick(MBridgeIds ids) {
        adapter.reportClicked();
    }

    @Override
    public void onLeaveApp(MBridgeIds ids) {
    }

    @Override
    public void showFullScreen(MBridgeIds ids) {
    }

    @Override
    public void closeFullScreen(MBridgeIds ids) {
    }

    @Override
    public void onCloseBanner(MBridgeIds ids) {
        // Closing the banner calls reportShown(false), the same call that splash and app-open
        // dismissals make.
        adapter.reportShown(false);
    }
}
