/*
 * Pairs a placement's ad source name with its raw, unparsed JSON group array.
 */
package app.ads;

import org.json.JSONArray;

/** One placement's ad source and its groups, as AdSourceParser reads them. */
public final class AdSourceEntry {
    public String adSource;
    public JSONArray adGroups;
}
