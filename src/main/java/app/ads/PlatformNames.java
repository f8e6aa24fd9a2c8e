/*
 * Two fixed network names kept as constants; SdkStrings reuses both.
 */
package app.ads;

/** The mediated network names that the config's reflection paths read from a creative. */
public final class PlatformNames {
    public static final String admob = "admob";
    public static final String meta = "meta";
}
