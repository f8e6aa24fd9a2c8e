/*
 * Maps each unit id to an InterstitialControllerFactory built over this cache's one repository.
 * instance is the shared cache, though the public constructor allows other caches with their own
 * store.
 */
package ads;

import org.jetbrains.annotations.NotNull;

import app.ads.InterstitialControllerFactory;
import app.ads.AdLoaderBridge;
import app.ads.AdRepository;
import app.ads.CachedLoaderBase;

/**
 * The loader cache of the format-2 units: one waterfall factory per unit, sharing one store of
 * loaded ads.
 */
public final class InterstitialAdFactory extends CachedLoaderBase {
    @NotNull
    public static final InterstitialAdFactory instance = new InterstitialAdFactory();

    /**
     * One store for every unit, so the loaded ads of all format-2 units sit together.
     */
    public final AdRepository repository = new AdRepository();

    public InterstitialAdFactory() {
        super(2);
    }

    @NotNull
    @Override
    public AdLoaderBridge createEntry(@NotNull String adUnitId) {
        return new InterstitialControllerFactory(adUnitId, repository);
    }
}
