package app.ads;

import adcallback.CachedAdListener;
import app.model.AdUnitConfig;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Per-ad-type loader cache keyed by ad unit id.
 */
public abstract class CachedLoaderBase {
    public final int adType;
    public final HashMap<String, AdLoaderBridge> cache = new HashMap<>();

    public CachedLoaderBase(final int adType) {
        super();
        this.adType = adType;
    }

    @NotNull
    public abstract AdLoaderBridge createEntry(@NotNull final String s);

    public final void getOrCreate(@NotNull final String s, final CachedAdListener listener) {
        final HashMap<String, AdLoaderBridge> cache = this.cache;
        AdLoaderBridge adLoaderBridge;
        // A non-null entry is reused, so createEntry runs at most once per resolvable id.
        if ((adLoaderBridge = cache.get(s)) == null) {
            final AdUnitConfig.Entry findLoadedAd = AdConfigHolder.findAdUnitConfig(s);
            adLoaderBridge = null;
            if (findLoadedAd != null) {
                // An entry is created only when the loaded config for s has this loader's adType.
                if (findLoadedAd.adType == this.adType) {
                    adLoaderBridge = this.createEntry(s);
                }
            }
            cache.put(s, adLoaderBridge);
        }
        // For ids without a matching config, nothing loads and the listener is never called.
        if (adLoaderBridge != null) {
            adLoaderBridge.load(listener);
        }
    }
}
