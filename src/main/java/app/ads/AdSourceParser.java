/*
 * Parses ad-source JSON into a map from placement id to AdSourceEntry. The root holds, under
 * sourceMapKey, a string that is itself JSON. Each key of that string becomes an entry holding the
 * source string and, when present, a groups array parsed from another nested JSON string. Returns
 * null for empty input, a malformed root, or when no entry survives.
 */
package app.ads;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdSourceParser extends BaseConfig {
    public ConcurrentHashMap sourceMap;

    public static AdSourceParser parse(String adSourceData) {
        if (TextUtils.isEmpty(adSourceData)) return null;
        try {
            JSONObject root = new JSONObject(adSourceData);
            String sourceJson = root.optString(JsonKeys.sourceMapKey);
            if (TextUtils.isEmpty(sourceJson)) return null;
            ConcurrentHashMap map = new ConcurrentHashMap();
            JSONObject sources = new JSONObject(sourceJson);
            Iterator keys = sources.keys();
            while (keys.hasNext()) {
                // A bad entry, such as a groups string that is not a JSON array, is skipped on its
                // own and the other placements still load. Values that are not objects are skipped
                // without an exception.
                try {
                    String placementId = (String) keys.next();
                    JSONObject entry = sources.optJSONObject(placementId);
                    if (entry != null) {
                        AdSourceEntry source = new AdSourceEntry();
                        source.adSource = entry.optString(JsonKeys.sourceKey);
                        String extra = entry.optString(JsonKeys.groupsKey);
                        if (!TextUtils.isEmpty(extra)) {
                            source.adGroups = new JSONArray(extra);
                        }
                        map.put(placementId, source);
                    }
                } catch (Exception ignored) {}
            }
            // An empty map gives null, so a returned parser always holds at least one placement.
            if (map.isEmpty()) return null;
            AdSourceParser parser = new AdSourceParser();
            parser.sourceMap = map;
            return parser;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String toString() {
        return "";
    }
}
