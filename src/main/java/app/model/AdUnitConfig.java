/*
 * A Gson model of the placement config, where each Entry binds its JSON keys through
 * SerializedName. A key missing from the JSON leaves the field initializer in place, so placement
 * and name stay empty, strategy stays "0", numbers stay zero and items stays an empty list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The config of the game's placements (ad units). */
public final class AdUnitConfig {
    /** One placement: its format code, load strategy and waterfall items. */
    public static final class Entry {
        @SerializedName("placement")
        public String placementId = "";

        @SerializedName("name")
        public String name = "";

        @SerializedName("format")
        public int adType;

        @SerializedName("strategy")
        public String strategy = "0";

        @SerializedName("retry")
        public int retryCount;

        /**
         * An explicit JSON null replaces this empty list with null, so callers cannot count on it
         * being non-null.
         */
        @SerializedName("items")
        public ArrayList<AdItem> items = new ArrayList<>();
    }
}
