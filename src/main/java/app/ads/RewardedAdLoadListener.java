package app.ads;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

/**
 * PAG rewarded-ad load listener that forwards results to its controller. The placementId argument
 * is not kept.
 */
public final class RewardedAdLoadListener implements PAGRewardedAdLoadListener {
    public final RewardedAdController owner;

    public RewardedAdLoadListener(String placementId, RewardedAdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        PAGRewardedAd ad = (PAGRewardedAd) obj;
        RewardedAdController rewardedAdController = owner;

        // The ad is stored before onLoaded runs, so the controller can use it there.
        rewardedAdController.rewardedAd = ad;
        rewardedAdController.onLoaded();
    }

    @Override
    public final void onError(int i, String str) {
        RewardedAdController rewardedAdController = owner;
        // Error code and message are passed on unchanged.
        rewardedAdController.onError(i, str);
    }
}
