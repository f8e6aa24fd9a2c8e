package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Cache of type 4 that creates one Pangle banner fetcher for each key passed to createEntry.
 */
final public class AdFormatTypeB extends CachedLoaderBase {
    @NotNull
    public static final AdFormatTypeB instance = new AdFormatTypeB(4);

    public AdFormatTypeB(int i) {
        super(i);
    }

    @Override
    public final AdLoaderBridge createEntry(String str) {
        return new BannerControllerFactory(str, LoaderType.PANGLE_BANNER);
    }
}
