package app.ads;

import org.jetbrains.annotations.NotNull;

public final class NetworkAdapterFactory
extends CachedLoaderBase {
    /**
     * Shared instance that creates one NativeControllerFactory per key string, always with
     * LoaderOptions.defaults.
     */
    @NotNull
    public static final NetworkAdapterFactory DEFAULT = new NetworkAdapterFactory(3);

    @Override
    public final AdLoaderBridge createEntry(String adUnitId) {
        return new NativeControllerFactory(adUnitId, LoaderOptions.defaults);
    }

    public NetworkAdapterFactory(int adType) {
        super(adType);
    }
}
