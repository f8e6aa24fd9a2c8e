/*
 * Maps each unit id to an AppOpenControllerFactory over this cache's shared repository. instance
 * is the default cache; one built through the public constructor gets its own store.
 */
package ads;

import org.jetbrains.annotations.NotNull;

import app.ads.AdLoaderBridge;
import app.ads.AdRepository;
import app.ads.CachedLoaderBase;
import app.ads.AppOpenControllerFactory;

/**
 * The loader cache of the format-5 units (splash / app open): one waterfall factory per unit,
 * making a multi-network loader per attempt, sharing one store of loaded ads.
 */
public final class SplashAdFactory extends CachedLoaderBase {
    @NotNull
    public static final SplashAdFactory instance = new SplashAdFactory();

    public final AdRepository repository = new AdRepository();

    public SplashAdFactory() {
        super(5);
    }

    @NotNull
    @Override
    public AdLoaderBridge createEntry(@NotNull String adUnitId) {
        return new AppOpenControllerFactory(adUnitId, repository);
    }
}
