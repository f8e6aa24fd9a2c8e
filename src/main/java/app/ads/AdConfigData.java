package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Config model whose three lists are only read through getters. Nothing in this class assigns
 * them.
 */
public final class AdConfigData extends BaseConfig {

    @SerializedName("pk")
    @NotNull
    private List<ConfigResponse2> primaryList;

    @SerializedName("pl")
    @NotNull
    private List<ConfigResponse2> fallbackList;

    @SerializedName("pj")
    @NotNull
    private List<List<AdUrls>> groups;

    @NotNull
    public final List<ConfigResponse2> getPrimaryList() {
        return this.primaryList;
    }

    @NotNull
    public final List<ConfigResponse2> getFallbackList() {
        return this.fallbackList;
    }

    @NotNull
    public final List<List<AdUrls>> getGroups() {
        return this.groups;
    }

    @Override
    @NotNull
    public final String toString() {
        // Returns an empty string, so field contents never appear in logs.
        return "";
    }
}
