package app.ads;

import org.jetbrains.annotations.NotNull;

import adevents.AdEventListener;
import ads.RewardAdFactory;

/**
 * AdManager's show handler of the placement it loads as type 4, the rewarded ads.
 */
public final class NativeAdapter extends BaseAdShowHandler<AdShowController> {

    public NativeAdapter(@NotNull String adUnitId) {
        super(adUnitId, RewardAdFactory.instance, RewardAdFactory.instance.repository);
    }

    @Override
    public void onAdRequested(@NotNull String placement) {
        requestedPlacement = placement;
    }

    /** The game placement last asked for. */
    public String requestedPlacement = "";

    public AdRepository getAdCache() {
        return repository;
    }

    public AdController showAdOrFail(AdEventListener listener) {
        return getCachedAd(listener);
    }

    public AdController showCachedAd(AdEventListener listener) {
        return getBestAd(listener);
    }
}
