/*
 * Returns the info of the payload held by the current AdCacheHolder entry, as a no-argument
 * function; it yields null when no entry is current or the entry carries no payload.
 */
package app.ads;

import kotlin.jvm.functions.Function0;

public final class CachedAdInfoProvider implements Function0 {
    @Override
    public final Object invoke() {
        AdCachePayload adCachePayload;
        AdCacheEntry adCacheEntry = AdCacheHolder.current;
        if (adCacheEntry != null) {
            adCachePayload = adCacheEntry.payload;
        } else {
            adCachePayload = null;
        }

        if (adCachePayload == null) {
            return null;
        }

        return adCachePayload.info();
    }
}
