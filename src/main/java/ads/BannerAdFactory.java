/*
 * Keeps one AdFactoryBase per banner unit, created on request by createEntry. All of them write
 * into the single repository this cache owns.
 */
package ads;

import org.jetbrains.annotations.NotNull;

import app.ads.AdEventCallback;
import app.ads.AdFactoryBase;
import app.ads.AdLoaderBridge;
import app.ads.AdRepository;
import app.ads.BannerController;
import app.ads.CachedLoaderBase;
import app.model.AdItem;

/**
 * The loader cache of the banner units: one waterfall factory per unit, making a banner controller
 * per attempt, sharing one store of loaded banners.
 */
public final class BannerAdFactory extends CachedLoaderBase {
    @NotNull
    public static final BannerAdFactory instance = new BannerAdFactory();

    public final AdRepository<BannerController> repository = new AdRepository<>();

    public BannerAdFactory() {
        // The format number handed to CachedLoaderBase; the interstitial, reward and splash caches
        // pass 2, 4 and 5.
        super(1);
    }

    @NotNull
    @Override
    public AdLoaderBridge createEntry(@NotNull String adUnitId) {
        // The factory registers itself in repository under the unit id when it is built, and each
        // attempt gets a fresh BannerController for the item, price and callback.
        return new AdFactoryBase<BannerController>(adUnitId, repository) {
            @Override
            public BannerController createController(AdItem info, double price, AdEventCallback callback) {
                return new BannerController(info, price, callback);
            }
        };
    }
}
