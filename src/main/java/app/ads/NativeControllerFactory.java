package app.ads;

import app.model.AdInfo2;

public final class NativeControllerFactory extends AdFactoryBase {
    /**
     * Always builds a StandardAdController and passes the double through unchanged.
     */
    @Override
    public final AdController createController(AdInfo2 adInfo, double d, AdEventCallback adEventCallback) {
        return new StandardAdController(adInfo, d, adEventCallback);
    }

    public NativeControllerFactory(String str, AdRepository adRepository) {
        super(str, adRepository);
    }
}
