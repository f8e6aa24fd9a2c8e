/*
 * Routes three unrelated callbacks to one target object and casts it to the type each callback
 * needs. Guarded execution runs the UploadWorker's pending work, an earned reward reports its
 * amount to an AdEventReporter, and an advertising-id result goes to DeviceInfo. An instance works
 * only for the callback whose type matches its target.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import guard.LockGuard;

import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

import upload.UploadWorker;

public final class RewardCallbackAdapter implements OnUserEarnedRewardListener, LockGuard.GuardedTask, HyBidAdvertisingId.Listener {
    public final Object target;

    public RewardCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override public Object execute() {
        return ((UploadWorker) target).runPending();
    }

    @Override public void onUserEarnedReward(RewardItem rewardItem) {
        int earned = rewardItem.getAmount();
        ((AdEventReporter) target).reportReward(earned);
    }

    @Override public void onHyBidAdvertisingIdFinish(String adId, Boolean isLimitAdTracking) {
        DeviceInfo.a((DeviceInfo) target, adId, isLimitAdTracking);
    }
}
