// Stand-in for an ad SDK's cache entry (AdCacheHolder.current): it holds a payload.
package app.ads;

public class AdCacheEntry {
    public AdCachePayload payload;
}
