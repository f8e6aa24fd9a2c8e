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
        requestedPlacement = placement;
    }

    /** The game placement last asked for. */
    public String requestedPlacement = "";

    public AdRepository getAdCache() {
        return repository;
    }

    public BannerShowLoader showAdOrFail(AdEventListener listener) {
        return (BannerShowLoader) getCachedAd(listener);
    }

    public BannerShowLoader showCachedAd(AdEventListener listener) {
        return (BannerShowLoader) getBestAd(listener);
    }
}
