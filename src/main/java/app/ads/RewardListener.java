/*
 * Maps each MAX rewarded callback onto one report of the ApplovinRewardPlatform adapter. A load
 * adds the unit id to the initializer's loadedUnits before the adapter hears of it, so the set
 * already holds the id when reportProgress and reportHidden run. Load failures go to reportError
 * and display failures to reportFailure, both with MAX's code and message. A hide is reported as
 * reportShown(false).
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Reports a MAX rewarded ad's events to its adapter; the loaded unit is kept in the MAX store's set
 * until the ad is destroyed.
 */
public final class RewardListener implements MaxRewardedAdListener {
    public final String adId;
    public final ApplovinRewardPlatform platform;
    public final MaxSdkInitializer initializer;

    public RewardListener(String adId, ApplovinRewardPlatform platform, MaxSdkInitializer initializer) {
        this.adId = adId;
        this.platform = platform;
        this.initializer = initializer;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        initializer.loadedUnits.add(adId);
        // The progress value is the firm id that MaxAdEcpmMapper derives from the loaded ad.
        platform.reportProgress(MaxAdEcpmMapper.mapNetworkToFirmId(ad));
        platform.reportHidden();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        platform.reportError(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        platform.reportImpression();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        platform.reportFailure(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        platform.reportClicked();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        platform.reportCode(reward.getAmount());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        platform.reportShown(false);
    }
}
