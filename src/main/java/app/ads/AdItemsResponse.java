/*
 * Gson-mapped holder for a list of ConfigData read from the JSON field named on items; the
 * no-argument constructor leaves items null, so callers of getItems must handle null.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdItemsResponse {
    @SerializedName("sewp")
    private final List<ConfigData> items;

    public AdItemsResponse() {
        super();
        this.items = null;
    }

    public AdItemsResponse(final ArrayList<ConfigData> items) {
        this.items = items;
    }

    public final List<ConfigData> getItems() {
        return this.items;
    }

    @NotNull
    @Override
    public final String toString() {
        return "";
    }
}
