package app.ads;

import org.jetbrains.annotations.NotNull;

public final class NetworkAdapterFactory
extends CachedLoaderBase {
    /**
     * Shared instance that creates one AdapterFactory per key string, always with
     * LoaderOptions.defaults.
     */
    @NotNull
    public static final NetworkAdapterFactory DEFAULT = new NetworkAdapterFactory(3);

    @Override
    public final AdLoaderBridge createEntry(String string) {
        return new AdapterFactory(string, LoaderOptions.defaults);
    }

    public NetworkAdapterFactory(int n) {
        super(n);
    }
}
