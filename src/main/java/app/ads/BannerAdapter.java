package app.ads;

import org.jetbrains.annotations.NotNull;

import adevents.AdEventListener;
import ads.BannerAdFactory;

/**
 * AdManager's show handler of the banner placement.
 */
public final class BannerAdapter extends BaseAdShowHandler<BannerShowLoader> {

    public BannerAdapter(@NotNull String adUnitId) {
        super(adUnitId, BannerAdFactory.instance, BannerAdFactory.instance.repository);
    }

    @Override
    public void onAdRequested(@NotNull String placement) {
        // Nothing is kept per request: the show takes the placement's best cached ad.
    }

    public BannerShowLoader showAdOrFail(AdEventListener listener) {
        return (BannerShowLoader) getCachedAd(listener);
    }

    public BannerShowLoader showCachedAd(AdEventListener listener) {
        return (BannerShowLoader) getBestAd(listener);
    }
}
