package app.ads;

/**
 * Reads the creative of one of AdMob's ad objects into an AdPayload. Minimal here: no reading is
 * known yet, so no payload is made (the creative check fills it).
 */
public final class NetworkAdResolver {
    public static AdPayload resolveAdapter(Object ad, AdType adType) {
        return null;
    }
}
