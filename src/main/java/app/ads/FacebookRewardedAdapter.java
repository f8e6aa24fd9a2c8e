/*
 * Loads and shows an Audience Network rewarded video for the AdPlatformAdapter base. loadAd
 * creates a RewardedVideoAd for the unit, passes the map's bid value and an inner listener, and
 * reports any thrown exception as load failure -10007. The inner RewardedAdListener turns each SDK
 * callback into the matching notify or event method of the base. The held ad also acts as the
 * ready flag: isStale is true until loadAd creates one and again after destroyAd clears it.
 */
package app.ads;

import android.content.Context;

import appcore.AppContext;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.HashMap;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

public final class FacebookRewardedAdapter
extends AdPlatformAdapter {
    public RewardedVideoAd rewardedVideoAd;

    @Override
    public final void loadAd(@NotNull String adUnitId, @NotNull HashMap map) {
        Context context = AppContext.getContext();
        RewardedVideoAd ad = new RewardedVideoAd(context, adUnitId);
        // The ad is stored before loading, so isStale turns false even if the load later fails.
        this.rewardedVideoAd = ad;
        try {
            ad.loadAd(ad.buildLoadAdConfig().withBid(String.valueOf(map.get("s9miGexE"))).withAdListener(new RewardedAdListener())
                    .withFailOnCacheFailureEnabled(true).build());
        }
        catch (Throwable throwable) {
            // Catching Throwable covers errors from the whole builder chain as well as from loadAd
            // itself.
            this.notifyLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    /**
     * A held ad is shown and true returned; false is returned only when no ad is held.
     */
    @Override
    public final boolean showAd(@NotNull MyAngleSingleActivity activity) {
        RewardedVideoAd rewardedVideoAd = this.rewardedVideoAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
            return true;
        }
        return false;
    }

    @Override
    public final void destroyAd() {
        RewardedVideoAd rewardedVideoAd = this.rewardedVideoAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        this.rewardedVideoAd = null;
    }

    @Override
    public final boolean isStale() {
        return this.rewardedVideoAd == null;
    }

    /**
     * Nothing is released here; destroyAd is the only cleanup of the held ad.
     */
    @Override
    public final void releaseAd() {
    }

    public FacebookRewardedAdapter(AdEventForwarder adEventForwarder) {
        super(adEventForwarder);
    }

    public final class RewardedAdListener
    implements RewardedVideoAdListener {
        @Override
        public final void onAdClicked(@NotNull Ad ad2) {
            FacebookRewardedAdapter.this.notifyClicked();
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad2) {
            FacebookRewardedAdapter.this.onAdLoaded(11);
            FacebookRewardedAdapter.this.notifyLoaded();
        }

        @Override
        public final void onError(@NotNull Ad ad2, @NotNull AdError adError) {
            int errorCode = adError.getErrorCode();
            String errorMessage = adError.getErrorMessage();
            // The SDK's own code and message go through the same failure path that a thrown
            // exception reaches with -10007.
            FacebookRewardedAdapter.this.notifyLoadFailed(errorCode, errorMessage);
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad2) {
            FacebookRewardedAdapter.this.notifyImpression();
        }

        @Override
        public final void onRewardedVideoClosed() {
            FacebookRewardedAdapter.this.onAdClosed(false);
        }

        @Override
        public final void onRewardedVideoCompleted() {
            // The reward is reported on completion, separately from the close event, so a video
            // closed before completion produces only the close.
            FacebookRewardedAdapter.this.onReward(1);
        }
    }
}
