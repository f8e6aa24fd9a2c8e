/*
 * A factory that binds an ad unit id to a shared AdRepository and makes one MultiAdapterLoader
 * controller for each app-open attempt.
 */
package app.ads;

import app.model.AdItem;

/**
 * Builds a MultiAdapterLoader per app-open ad, passing all arguments unchanged.
 */
public final class AppOpenControllerFactory extends AdFactoryBase {
    public AppOpenControllerFactory(String adUnitId, AdRepository repository) {
        super(adUnitId, repository);
    }

    @Override
    public final AdController createController(AdItem adInfo, double price, AdEventCallback callback) {
        return new MultiAdapterLoader(adInfo, price, callback);
    }
}
