package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Cache of type 5 that creates one native adapter factory for each key passed to createEntry.
 */
final public class AdFormatTypeC extends CachedLoaderBase {
    @NotNull
    public static final AdFormatTypeC instance = new AdFormatTypeC(5);

    /** The app-open ads loaded for the units of this cache. */
    public final AdRepository repository = new AdRepository();

    public AdFormatTypeC(int i) {
        super(i);
    }

    @Override
    public final AdLoaderBridge createEntry(String str) {
        return new AppOpenControllerFactory(str, repository);
    }
}
