package app.ads;

import app.model.AdInfo2;

public final class RewardControllerFactory
extends AdFactoryBase {
    /**
     * Every controller from this factory is a rewarded AdShowController, whatever network the AdInfo2 names.
     */
    @Override
    public final AdController createController(AdInfo2 adInfo2, double price, AdEventCallback adEventCallback) {
        return new AdShowController(adInfo2, price, adEventCallback);
    }

    public RewardControllerFactory(String string, AdRepository adRepository) {
        super(string, adRepository);
    }
}
