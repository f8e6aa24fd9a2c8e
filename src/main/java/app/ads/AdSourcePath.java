/*
 * Carries one ad format's route to its creative. Gson binds pd to the ordered reflection steps and
 * pc to the format code the path applies to. toString gives the empty string, so a logged instance
 * shows none of its contents.
 */
package app.ads;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

/**
 * The reflection path to the creative of one ad format (its format code) in a network's ad object.
 */
public final class AdSourcePath {

    @SerializedName("pd")
    @NotNull
    private List<ReflectionStep> path;

    @SerializedName("pc")
    private int adType;

    /**
     * Getters return the parsed values directly, without copying the list.
     */
    public final int getAdType() {
        return this.adType;
    }

    @NotNull
    public final List<ReflectionStep> getPath() {
        return this.path;
    }

    @NotNull
    public final String toString() {
        return "";
    }
}
