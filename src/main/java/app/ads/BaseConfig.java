/*
 * An abstract base for config sections read by Gson. It holds the list of allowed integer codes,
 * and getAllowedTypes returns that list as parsed, which is null when the key is absent.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Base of the config sections: the format codes the section applies to. */
public abstract class BaseConfig {
    @SerializedName("allowed")
    private List<Integer> allowedTypes;

    public final List<Integer> getAllowedTypes() {
        return allowedTypes;
    }
}
