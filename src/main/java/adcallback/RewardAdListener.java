package adcallback;

import adlisteners.AdStatusListener;
import adlisteners.RewardListener;

/** The game's listener of a rewarded show: the show events and the reward. */
public interface RewardAdListener extends AdStatusListener, RewardListener {
}
