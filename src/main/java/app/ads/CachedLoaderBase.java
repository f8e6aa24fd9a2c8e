/*
 * Lazily builds one AdLoaderBridge per ad unit id for a single ad type, caches it, and starts a
 * load on it with the caller's listener; subclasses supply the bridge through createEntry.
 */
package app.ads;

import adcallback.CachedAdListener;
import app.model.AdUnitConfig;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public abstract class CachedLoaderBase {
    public final int adType;
    public final HashMap<String, AdLoaderBridge> cache = new HashMap<>();

    public CachedLoaderBase(final int adType) {
        super();
        this.adType = adType;
    }

    @NotNull
    public abstract AdLoaderBridge createEntry(@NotNull final String adUnitId);

    public final void getOrCreate(@NotNull final String adUnitId, final CachedAdListener listener) {
        AdLoaderBridge adLoaderBridge;
        // A cached null reads the same as a miss, so units with no config or another ad type are
        // looked up again and null is re-stored on every call.
        if ((adLoaderBridge = cache.get(adUnitId)) == null) {
            final AdUnitConfig.Entry config = AdConfigHolder.findAdUnitConfig(adUnitId);
            adLoaderBridge = null;
            if (config != null) {
                // An entry is created only when the unit's config has this loader's adType.
                if (config.adType == this.adType) {
                    adLoaderBridge = this.createEntry(adUnitId);
                }
            }
            cache.put(adUnitId, adLoaderBridge);
        }
        // When no bridge could be made, nothing is loaded and the listener receives no callback.
        if (adLoaderBridge != null) {
            adLoaderBridge.load(listener);
        }
    }
}
