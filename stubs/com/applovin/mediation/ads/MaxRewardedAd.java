// Stand-in for the AppLovin MAX SDK's MaxRewardedAd (see MaxFullscreenAd): the reward is reported
// between displayed and hidden.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public final class MaxRewardedAd extends MaxFullscreenAd {
    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return new MaxRewardedAd(adUnitId);
    }

    @Override
    protected void afterDisplay(Handler handler, MaxAd ad) {
        MaxAdListener target = listener;
        if (target instanceof MaxRewardedAdListener) {
            // The label and amount are fixed here, while MAX gives the reward configured for the
            // ad unit.
            handler.post(() -> ((MaxRewardedAdListener) target).onUserRewarded(ad, new MaxReward("reward", 1)));
        }
    }
}
