package app.ads;

import org.jetbrains.annotations.NotNull;

import adevents.AdEventListener;
import ads.InterstitialAdFactory;
import holders.NativeHolder;
import models.AdType;

/**
 * AdManager's show handler of the full-screen placement: the interstitials it loads, and the
 * rewarded ads of the type-4 holder when the game shows a rewarded ad.
 */
public final class FullScreenAdapter extends BaseAdShowHandler<AdController> {

    public FullScreenAdapter(@NotNull String adUnitId) {
        super(adUnitId, InterstitialAdFactory.instance, InterstitialAdFactory.instance.repository);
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
        return handlerFor(listener).getCachedAd(listener);
    }

    public AdController showCachedAd(AdEventListener listener) {
        return handlerFor(listener).getBestAd(listener);
    }

    /** A rewarded show takes its ad from the rewarded holder, every other one from this one. */
    private BaseAdShowHandler<?> handlerFor(AdEventListener listener) {
        if (listener instanceof AdInteractionListener && ((AdInteractionListener) listener).adType == AdType.REWARD) {
            NativeHolder rewardHolder = AdManager.INSTANCE.getNativeHolder();
            if (rewardHolder != null && rewardHolder.adapter.repository.findCached(rewardHolder.adapter.adUnitId) != null) {
                return rewardHolder.adapter;
            }
        }
        return this;
    }
}
