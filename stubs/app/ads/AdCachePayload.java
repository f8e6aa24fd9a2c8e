// Stand-in for an ad SDK's cached payload (AdCacheEntry.payload): no info.
package app.ads;

public class AdCachePayload {
    public Object info() {
        return null;
    }
}
