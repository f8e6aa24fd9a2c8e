// Stand-in for the AppLovin MAX SDK's fullscreen ad implementation: called members only, no behaviour.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void c(MaxFullscreenAdImpl impl, String value) {
    }

    public static void h(MaxFullscreenAdImpl impl, String value) {
    }

    public static Object f(com.applovin.impl.mediation.ads.MaxFullscreenAdImpl maxFullscreenAdImpl, String string) {
        return null;
    }

    public static class b_2 {
        public static void a(b_2 listener, String adUnitId, com.applovin.mediation.MaxError error) {
        }

        public static void d(b_2 listener) {
        }

        public static void e(b_2 listener, com.applovin.mediation.MaxAd ad) {
        }

        public static void f(b_2 listener, com.applovin.impl.t2_2 ad) {
        }
    }
}
