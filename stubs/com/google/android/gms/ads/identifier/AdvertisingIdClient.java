// Stand-in for Google Play services' AdvertisingIdClient: the JVM has no Play services, so it gives
// no advertising id and the caller falls back to its own id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    /**
     * Never throws, whereas the real call throws when Play services is missing or unreachable.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(null);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
