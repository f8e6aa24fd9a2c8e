/*
 * Loads and shows Pangle rewarded ads through the shared platform adapter base. loadAd picks a
 * load path from the extras and gives this adapter to the chosen load listener. showAd needs
 * rewardedAd to be set, and it maps Pangle's show events onto the base class's report calls.
 * isStale is true exactly while no ad is held, and destroyAd drops the ad, so a destroyed adapter
 * reads as stale.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.HashMap;

import app.model.AdItem;
import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.jetbrains.annotations.NotNull;

/**
 * The Pangle rewarded ad (network 6): loaded from the server bid's ad string when there is one
 * (RewardedAdLoadListener), else for client-side bidding (RewardedLoadListener).
 */
public final class PangleRewardAdapter extends AdPlatformAdapter {
    public PAGRewardedAd rewardedAd;

    public PangleRewardAdapter(AdEventForwarder forwarder) {
        super(forwarder);
    }

    @Override
    public void loadAd(@NotNull String adUnitId, @NotNull HashMap<String, Object> extras) {
        // A non-null value under this key whose text is non-empty is used as the ad string. A null
        // or empty value falls through to the plain request below.
        Object bid = extras.get("s9miGexE");
        if (bid != null && bid.toString().length() > 0) {
            PAGRewardedRequest request = new PAGRewardedRequest();
            request.setAdString(bid.toString());
            PAGRewardedAd.loadAd(adUnitId, request, new RewardedAdLoadListener(adUnitId, this));
            return;
        }
        Object info = extras.get("ad_info");
        // ad_info is passed on only when it is an AdItem; any other value, or none, becomes null.
        PAGRewardedAd.loadAd(adUnitId, new PAGRewardedRequest(), new RewardedLoadListener(adUnitId, this, info instanceof AdItem ? (AdItem) info : null));
    }

    public void onError(int code, String message) {
        reportError(code, message);
    }

    @Override
    public boolean showAd(@NotNull MyAngleSingleActivity activity) {
        PAGRewardedAd ad = this.rewardedAd;
        // With no ad loaded, or after destroyAd, the false return tells the caller and no listener
        // is attached.
        if (ad == null) {
            return false;
        }
        // The listener is attached just before show, so this show's impression, click, dismissal
        // and reward reach this adapter.
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                reportImpression();
            }

            @Override
            public void onAdClicked() {
                reportClicked();
            }

            @Override
            public void onAdDismissed() {
                reportShown(false);
            }

            @Override
            public void onUserEarnedReward(PAGRewardItem item) {
                reportCode(item.getRewardAmount());
            }
        });
        ad.show(activity);
        return true;
    }

    @Override
    public boolean isStale() {
        return rewardedAd == null;
    }

    @Override
    public void destroyAd() {
        rewardedAd = null;
    }
}
