/*
 * On each invoke, parses the cached config entry's raw JSON text into a JSONObject, or returns
 * null when there is no entry or no text.
 */
package app.ads;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class ConfigJsonGetter implements Function0 {
    @Override
    public final Object invoke() {
        String rawJson;
        JSONObject parsed;
        AdConfigEntry entry = (AdConfigEntry) AdConfigCache.entry.getValue();
        if (entry == null || (rawJson = entry.rawJson) == null) {
            return null;
        }
        // Any Throwable during parsing, not only a JSON syntax error, gives null.
        try {
            parsed = new JSONObject(rawJson);
        } catch (Throwable th) {
            parsed = null;
        }
        return parsed;
    }
}
