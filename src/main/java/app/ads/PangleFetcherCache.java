/*
 * The shared instance passes 4 to the base cache. Each createEntry call wraps its key in a new
 * banner controller factory of loader type PANGLE_BANNER.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Cache of type 4 that creates one Pangle banner fetcher for each key passed to createEntry.
 */
final public class PangleFetcherCache extends CachedLoaderBase {
    @NotNull
    public static final PangleFetcherCache instance = new PangleFetcherCache(4);

    public PangleFetcherCache(int i) {
        super(i);
    }

    @Override
    public final AdLoaderBridge createEntry(String str) {
        return new BannerControllerFactory(str, LoaderType.PANGLE_BANNER);
    }
}
