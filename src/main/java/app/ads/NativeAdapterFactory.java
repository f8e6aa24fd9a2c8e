package app.ads;

import app.model.AdInfo2;

/**
 * Builds a MultiAdapterLoader per native ad, passing all arguments unchanged.
 */
public final class NativeAdapterFactory extends AdFactoryBase {
    public NativeAdapterFactory(String str, AdRepository repository) {
        super(str, repository);
    }

    @Override
    public final AdController createController(AdInfo2 adInfo, double price, AdEventCallback callback) {
        return new MultiAdapterLoader(adInfo, price, callback);
    }
}
