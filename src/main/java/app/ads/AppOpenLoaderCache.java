/*
 * A singleton cache built with type code 5 whose entries are app-open factories. Every factory it
 * creates gets the same repository field, so ads loaded for all its units go into one store.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Loader cache of type 5 (app-open) that creates one AppOpenControllerFactory for each key passed to
 * createEntry.
 */
final public class AppOpenLoaderCache extends CachedLoaderBase {
    @NotNull
    public static final AppOpenLoaderCache instance = new AppOpenLoaderCache(5);

    /** The app-open ads loaded for the units of this cache. */
    public final AdRepository repository = new AdRepository();

    public AppOpenLoaderCache(int i) {
        super(i);
    }

    @Override
    public final AdLoaderBridge createEntry(String str) {
        return new AppOpenControllerFactory(str, repository);
    }
}
