// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static Object c(MaxNativeAdView maxNativeAdView) {
        return null;
    }
}
