package app.ads;

import org.jetbrains.annotations.NotNull;

public final class PlacementPair {
    @l3.c_2("pa")
    @NotNull
    private String primary;
    @l3.c_2("pb")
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
        // toString always returns an empty string, so logging this pair shows no field values.
        return "";
    }
}
