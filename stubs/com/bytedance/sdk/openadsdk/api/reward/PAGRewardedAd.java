// Stand-in for Pangle's reward ad (see PAGAdBase).
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public class PAGRewardedAd extends PAGAdBase {
    PAGRewardedAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        answerLoad(slotId, new PAGRewardedAd(slotId), listener);
    }

    public void setAdInteractionListener(PAGAdInteractionListener listener) {
        setInteraction(listener);
    }

    public void show(Activity activity) {
        showNow();
    }

    /**
     * The reward is always amount 1 named "reward", unlike Pangle, where it comes from the slot's
     * setup.
     */
    @Override
    protected void afterShowed(android.os.Handler handler) {
        if (interactionListener instanceof PAGRewardedAdInteractionListener) {
            PAGRewardedAdInteractionListener target = (PAGRewardedAdInteractionListener) interactionListener;
            handler.post(() -> target.onUserEarnedReward(new PAGRewardItem(1, "reward")));
        }
    }
}
