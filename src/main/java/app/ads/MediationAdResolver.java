package app.ads;

/**
 * Reads the creative of one of Meta's ad objects into an AdPayload. Minimal here: no reading is
 * known yet, so no payload is made (the creative check fills it).
 */
public final class MediationAdResolver {
    public static AdPayload resolveAdapter(Object ad, AdType adType) {
        return null;
    }
}
