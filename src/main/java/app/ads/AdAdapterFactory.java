package app.ads;

import app.model.AdInfo2;

public final class AdAdapterFactory
extends AdFactoryBase {
    /**
     * Every bean from this factory is a SimpleAdBean, whatever network the AdInfo2 names.
     */
    @Override
    public final AdController createAdapter(AdInfo2 adInfo2, double price, AdEventCallback adEventCallback) {
        return new AdShowController(adInfo2, price, adEventCallback);
    }

    public AdAdapterFactory(String string, AdRepository adRepository) {
        super(string, adRepository);
    }
}
