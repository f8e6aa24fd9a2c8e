/*
 * Kept apart from AdStatusListener so that only reward listeners implement onReward;
 * RewardAdListener joins the two.
 */
package adlisteners;

import app.model.AdInfo;

/**
 * Implemented beside AdStatusListener by a listener that wants the reward of a rewarded ad.
 */
public interface RewardListener {
    void onReward(AdInfo adInfo);
}
