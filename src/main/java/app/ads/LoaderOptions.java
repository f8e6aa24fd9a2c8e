/*
 * Holds one shared AdRepository in a static field; the private constructor keeps the class from
 * being instantiated.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * The shared store of the native ads that the NetworkAdapterFactory loaders keep.
 */
public final class LoaderOptions {
    @NotNull
    public static final AdRepository<AdController> defaults = new AdRepository<>();

    private LoaderOptions() {
    }
}
