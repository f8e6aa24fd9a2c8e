/*
 * Passes a name and a repository to AdFactoryBase, and answers each controller request with a new
 * AdShowController carrying the given item, price and callback.
 */
package app.ads;

import app.model.AdItem;

public final class RewardControllerFactory
extends AdFactoryBase {
    /**
     * Every controller from this factory is a rewarded AdShowController, whatever network the AdItem names.
     */
    @Override
    public final AdController createController(AdItem adInfo2, double price, AdEventCallback adEventCallback) {
        return new AdShowController(adInfo2, price, adEventCallback);
    }

    public RewardControllerFactory(String string, AdRepository adRepository) {
        super(string, adRepository);
    }
}
