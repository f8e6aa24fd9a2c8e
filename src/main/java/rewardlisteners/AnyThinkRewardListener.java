/*
 * A load callback first checks store 26's loadedIds for this placement, then reads the top ad from
 * checkAdStatus. It records the placement, reports price and network, and passes everything to
 * loadGate with a callback that removes the adapter from its cache. Show events release the gate
 * and report impression, ad info, clicks, close, show failure and reward in turn.
 */
package rewardlisteners;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import app.ads.AdEcpmUtils;
import app.ads.AnyThinkRewardAdapter;
import app.ads.TopOnNetwork;
import app.ads.StoreRegistry;
import kotlin.Unit;

/**
 * Reports a TopOn rewarded video's events to its adapter: a load is refused when the placement is
 * already loaded (-10009), else priced and handed to the creative check; the reward is the code 1.
 */
public final class AnyThinkRewardListener implements ATRewardVideoListener {
    public final AnyThinkRewardAdapter adapter;
    public final String placementId;

    public AnyThinkRewardListener(AnyThinkRewardAdapter adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Store 26 is fetched twice. If it is not a TopOnNetwork, both the duplicate check and the
        // loaded bookkeeping are skipped.
        TopOnNetwork store = StoreRegistry.INSTANCE.getStore(26) instanceof TopOnNetwork ? (TopOnNetwork) StoreRegistry.INSTANCE.getStore(26) : null;
        // A placement already marked loaded is refused before any pricing, so a second load
        // callback can't take the first one's place.
        if (store != null && store.loadedIds.contains(placementId)) {
            adapter.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        ATAdStatusInfo status = adapter.rewardVideoAd != null ? adapter.rewardVideoAd.checkAdStatus() : null;
        ATAdInfo top = status != null ? status.getATTopAdInfo() : null;
        // A load callback without a top ad is treated as failure code 2.
        if (top == null) {
            adapter.reportError(2, "load failed");
            return;
        }
        if (store != null) {
            // Marked only after a top ad is confirmed, so a failed check leaves the placement free
            // to load again.
            store.loadedIds.add(placementId);
        }
        // price is stored first because loadGate below receives adapter.price as an argument.
        adapter.price = top.getEcpm();
        adapter.reportPrice(top.getEcpm());
        adapter.reportProgress(AdEcpmUtils.mapNetworkFirmId(top.getNetworkFirmId()));
        // The lambda returns Unit.INSTANCE because loadGate takes a Kotlin function. It is the
        // gate's only way to remove the adapter from its cache.
        adapter.loadGate.loadAd(placementId, adapter.requestId, adapter.rewardVideoAd, top, adapter.placement, adapter.price, adapter, () -> {
            adapter.removeFromCache();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onRewardedVideoAdFailed(AdError error) {
        // Codes arrive as strings, so a code that is not a number, such as "abc", falls back to
        // 100.
        int code = 100;
        try {
            code = Integer.parseInt(error.getCode());
        } catch (Exception ignored) {
        }
        adapter.reportError(code, error.getDesc());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo info) {
        // The gate is released when play starts, before the impression and ad info are reported.
        adapter.loadGate.release();
        adapter.reportImpression();
        adapter.reportAdInfo(AdEcpmUtils.toEcpmInfo(info));
    }

    /**
     * Play end reports nothing; the adapter hears of the ad's end through the close event.
     */
    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {
        // Show failures use -20012, apart from the codes used for load errors.
        adapter.reportFailure(-20012, error.getDesc());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo info) {
        // false is passed on every close, whether or not a reward came first.
        adapter.reportShown(false);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
        adapter.reportClicked();
    }

    @Override
    public void onReward(ATAdInfo info) {
        adapter.reportCode(1);
    }
}
