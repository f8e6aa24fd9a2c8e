/*
 * Two global flags, null until set, so an unset flag can be told apart from false.
 */
package app.ads;

public final class BooleanFlags {
    public static Boolean applovinChannel;
    public static Boolean noMeta;
}
