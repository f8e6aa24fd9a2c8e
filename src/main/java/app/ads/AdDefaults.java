/*
 * Holds the log tag constant used for the SDK's logging.
 */
package app.ads;

/** The SDK's log tag. */
public final class AdDefaults {
    public static final String tag = "AdSdk";
}
