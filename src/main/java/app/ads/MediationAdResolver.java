/*
 * Delegates to NetworkAdResolver.resolve with the meta network name, so the same null rules apply.
 */
package app.ads;

/**
 * Reads the creative of one of Meta's ad objects into an AdPayload by the config's paths for
 * "meta" (see NetworkAdResolver).
 */
public final class MediationAdResolver {
    public static AdPayload resolveAdapter(Object ad, AdType adType) {
        return NetworkAdResolver.resolve(ad, adType, PlatformNames.meta);
    }
}
