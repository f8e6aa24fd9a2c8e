/*
 * Supplies the controller for each interstitial item: createController wraps the item, its price
 * and its callback in a new AdLoadController, so each call yields a fresh controller.
 */
package app.ads;

import app.model.AdItem;

/**
 * Builds an AdLoadController per interstitial ad, passing all arguments unchanged.
 */
public final class InterstitialControllerFactory extends AdFactoryBase {
    public InterstitialControllerFactory(String str, AdRepository repository) {
        super(str, repository);
    }

    @Override
    public final AdController createController(AdItem adInfo, double price, AdEventCallback callback) {
        return new AdLoadController(adInfo, price, callback);
    }
}
