/*
 * Codes run from 1 for banner to 5 for app open, in declaration order.
 */
package app.ads;

/** The SDK's internal format of an adapter; code is the format code. */
public enum AdType {
    TYPE_BANNER(1),
    TYPE_INTER(2),
    TYPE_NATIVE(3),
    TYPE_REWARD(4),
    TYPE_OPEN(5);

    public final int code;

    AdType(int code) {
        this.code = code;
    }
}
