/*
 * Gson-mapped pair of placement strings read from the keys pa and pb; the shown members only read
 * them and never set them.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class PlacementPair {
    @SerializedName("pa")
    @NotNull
    private String primary;
    @SerializedName("pb")
    @NotNull
    private String secondary;

    @NotNull
    public final String getPrimary() {
        return primary;
    }

    @NotNull
    public final String getSecondary() {
        return secondary;
    }

    @Override
    @NotNull
    public final String toString() {
        // Returns an empty string, never the field values.
        return "";
    }
}
