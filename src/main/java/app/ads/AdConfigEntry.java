/*
 * Gson fills rawJson from the field named raw, and nothing here parses it.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

/** One creative-check entry of the config; its rules are kept as raw JSON. */
public final class AdConfigEntry {
    @SerializedName("raw")
    public String rawJson;
}
