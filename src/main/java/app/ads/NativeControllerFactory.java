/*
 * Supplies native controllers: the constructor passes its string and repository up to
 * AdFactoryBase unchanged, and each createController call yields a new controller.
 */
package app.ads;

import app.model.AdItem;

public final class NativeControllerFactory extends AdFactoryBase {
    /**
     * Always builds a StandardAdController and passes the double through unchanged.
     */
    @Override
    public final AdController createController(AdItem adInfo, double d, AdEventCallback adEventCallback) {
        return new StandardAdController(adInfo, d, adEventCallback);
    }

    public NativeControllerFactory(String str, AdRepository adRepository) {
        super(str, adRepository);
    }
}
