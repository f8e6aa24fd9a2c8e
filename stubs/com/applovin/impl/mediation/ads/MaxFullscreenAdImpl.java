// Stand-in for the AppLovin MAX SDK's fullscreen ad implementation: called members only, no behaviour.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void c(MaxFullscreenAdImpl impl, String value) {
    }

    public static void h(MaxFullscreenAdImpl impl, String value) {
    }
}
