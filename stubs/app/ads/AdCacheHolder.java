// Stand-in for an ad SDK's cache holder read by a merged frame (CachedAdInfoProvider): no entry.
package app.ads;

public final class AdCacheHolder {
    public static volatile AdCacheEntry current;

    private AdCacheHolder() {
    }
}
