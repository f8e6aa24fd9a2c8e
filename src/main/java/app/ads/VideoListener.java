/*
 * Turns each Mintegral interstitial callback into one report on its InterstitialAdapter. Resource
 * load success marks the unit loaded, then reports progress and hidden. Load and show failures
 * carry their own error codes. Show, click and close become impression, click and shown reports.
 * Campaign load, video completion and end card callbacks do nothing, so readiness is signalled
 * only once the resources are in.
 */
package app.ads;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Reports a Mintegral interstitial's events to its adapter; a loaded unit is kept in store 14's
 * set until shown.
 */
public final class VideoListener implements NewInterstitialListener {
    public final InterstitialAdapter adapter;

    public VideoListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds ids) {
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds ids) {
        MintegralBiddingAdapter store = StoreRegistry.getMintegralStore();
        // The unit is added only when the store exists and the adapter has an id; the progress and
        // hidden reports follow either way.
        if (store != null && adapter.getAdId() != null) {
            store.loadedUnits.add(adapter.getAdId());
        }
        adapter.reportProgress(14);
        adapter.reportHidden();
    }

    @Override
    public void onResourceLoadFail(MBridgeIds ids, String message) {
        adapter.reportError(-10007, message);
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        adapter.reportImpression();
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        adapter.reportShown(false);
    }

    @Override
    public void onShowFail(MBridgeIds ids, String message) {
        adapter.reportFailure(-20012, message);
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        adapter.reportClicked();
    }

    @Override
    public void onVideoComplete(MBridgeIds ids) {
    }

    @Override
    public void onEndcardShow(MBridgeIds ids) {
    }
}
