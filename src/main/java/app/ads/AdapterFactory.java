package app.ads;

import app.adinfo.AdInfo;

public final class AdapterFactory extends AdFactoryBase {
    /**
     * Always builds a StandardAdController and passes the double through unchanged.
     */
    @Override
    public final AdController createAdapter(AdInfo adInfo, double d, AdEventCallback adEventCallback) {
        return new StandardAdController(adInfo, d, adEventCallback);
    }

    public AdapterFactory(String str, AdRepository adRepository) {
        super(str, adRepository);
    }
}
