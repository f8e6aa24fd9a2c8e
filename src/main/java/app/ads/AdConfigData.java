/*
 * Holds ad configuration that Gson fills from short JSON keys: two lists of ad source paths and a
 * list of reflection step chains. The getters return the stored lists as they are, and toString
 * always returns an empty string.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdConfigData extends BaseConfig {

    @SerializedName("pk")
    @NotNull
    private List<AdSourcePath> admobSources;

    @SerializedName("pl")
    @NotNull
    private List<AdSourcePath> metaSources;

    /**
     * Each inner list is one chain of reflection steps.
     */
    @SerializedName("pj")
    @NotNull
    private List<List<ReflectionStep>> networkNamePaths;

    @NotNull
    public final List<AdSourcePath> getAdmobSources() {
        return this.admobSources;
    }

    @NotNull
    public final List<AdSourcePath> getMetaSources() {
        return this.metaSources;
    }

    @NotNull
    public final List<List<ReflectionStep>> getNetworkNamePaths() {
        return this.networkNamePaths;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
