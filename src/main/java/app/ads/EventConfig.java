/*
 * Gson model whose sections and maps start empty, so a config that omits a section still yields
 * empty maps; an explicit JSON null would replace them with null.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/** Revenue event settings: milestone events and accumulated-revenue thresholds, in USD. */
public final class EventConfig {
    @SerializedName("firebase")
    public FirebaseConfig firebaseConfig = new FirebaseConfig();

    @SerializedName("revenue")
    public RevenueConfig revenueConfig = new RevenueConfig();

    public static final class FirebaseConfig {
        @SerializedName("events")
        public Map<String, Double> events = new HashMap<>();
    }

    public static final class RevenueConfig {
        @SerializedName("thresholds")
        public Map<String, Double> thresholds = new HashMap<>();
    }
}
