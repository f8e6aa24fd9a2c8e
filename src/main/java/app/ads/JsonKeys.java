/*
 * Names the three lookup keys as constants, so the parsing code and the data format share one
 * spelling.
 */
package app.ads;

/** The keys of the ad-source data that AdSourceParser reads. */
public final class JsonKeys {
    public static final String sourceMapKey = "sources";
    public static final String sourceKey = "source";
    public static final String groupsKey = "groups";
}
