package app.ads;

import app.model.AdInfo2;

/**
 * Builds an AdLoadController per interstitial ad, passing all arguments unchanged.
 */
public final class InterstitialControllerFactory extends AdFactoryBase {
    public InterstitialControllerFactory(String str, AdRepository repository) {
        super(str, repository);
    }

    @Override
    public final AdController createController(AdInfo2 adInfo, double price, AdEventCallback callback) {
        return new AdLoadController(adInfo, price, callback);
    }
}
