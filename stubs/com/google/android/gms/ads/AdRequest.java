// Stand-in for Google Mobile Ads' AdRequest: keeps the custom targeting and the network extras;
// price() is the floor the project handed in ("rusd", in hundredths), else 0.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public final Map<String, String> customTargeting;
    public final Bundle networkExtras;

    AdRequest(Map<String, String> customTargeting, Bundle networkExtras) {
        this.customTargeting = customTargeting;
        this.networkExtras = networkExtras;
    }

    /** The price the request carries, in USD. */
    public double price() {
        String rusd = networkExtras.getString("rusd", "");
        try {
            return rusd.isEmpty() ? 0.0 : Double.parseDouble(rusd) / 100.0;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static class Builder {
        private final Map<String, String> customTargeting = new HashMap<>();
        private final Bundle networkExtras = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        /**
         * The adapter class is ignored and all bundles merge into one; Google Mobile Ads keeps a
         * separate bundle per adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putAll(extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(customTargeting, networkExtras);
        }
    }
}
