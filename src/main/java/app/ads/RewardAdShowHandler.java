/*
 * Binds a rewarded ad unit to the shared RewardAdFactory and its repository through the base show
 * handler. Requests record nothing. The two show calls hand off to the base class's getCachedAd
 * and getBestAd and return the controller they find.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import adevents.AdEventListener;
import ads.RewardAdFactory;

/**
 * AdManager's show handler of the placement it loads as type 4, the rewarded ads.
 */
public final class RewardAdShowHandler extends BaseAdShowHandler<AdShowController> {

    public RewardAdShowHandler(@NotNull String adUnitId) {
        super(adUnitId, RewardAdFactory.instance, RewardAdFactory.instance.repository);
    }

    @Override
    public void onAdRequested(@NotNull String placement) {
        // Nothing is kept per request: the show takes the placement's best cached ad.
    }

    public AdController showAdOrFail(AdEventListener listener) {
        return getCachedAd(listener);
    }

    public AdController showCachedAd(AdEventListener listener) {
        return getBestAd(listener);
    }
}
