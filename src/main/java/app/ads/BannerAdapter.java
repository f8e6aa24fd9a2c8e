/*
 * A show handler bound to an ad unit id and to BannerAdFactory's shared instance and repository.
 * Its two show methods only cast what BaseAdShowHandler returns: showAdOrFail goes through
 * getCachedAd and showCachedAd goes through getBestAd.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import adevents.AdEventListener;
import ads.BannerAdFactory;

/**
 * AdManager's show handler of the banner placement.
 */
public final class BannerAdapter extends BaseAdShowHandler<BannerController> {

    public BannerAdapter(@NotNull String adUnitId) {
        super(adUnitId, BannerAdFactory.instance, BannerAdFactory.instance.repository);
    }

    @Override
    public void onAdRequested(@NotNull String placement) {
        // Nothing is kept per request: the show takes the placement's best cached ad.
    }

    public BannerController showAdOrFail(AdEventListener listener) {
        return (BannerController) getCachedAd(listener);
    }

    public BannerController showCachedAd(AdEventListener listener) {
        return (BannerController) getBestAd(listener);
    }
}
