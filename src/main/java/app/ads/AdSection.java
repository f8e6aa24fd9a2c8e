/*
 * Gson fills the map from the entries key. The field starts as an empty map.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/** The creative-check entries of the config by key ("2" is the one read). */
public final class AdSection {
    @SerializedName("entries")
    public Map<String, AdConfigEntry> entries = new HashMap<>();
}
