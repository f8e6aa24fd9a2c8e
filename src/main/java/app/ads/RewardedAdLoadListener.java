package app.ads;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

/**
 * PAG rewarded-ad load listener that forwards results to its adapter. The placementId argument
 * is not kept.
 */
public final class RewardedAdLoadListener implements PAGRewardedAdLoadListener {
    public final PangleRewardAdapter owner;

    public RewardedAdLoadListener(String placementId, PangleRewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The ad is stored before onLoaded runs, so the adapter can use it there.
        owner.rewardedAd = (PAGRewardedAd) obj;
        owner.onLoaded();
    }

    @Override
    public final void onError(int code, String message) {
        // Error code and message are passed on unchanged.
        owner.onError(code, message);
    }
}
