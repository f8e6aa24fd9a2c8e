// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 b_2, AppLovinNativeAdImpl appLovinNativeAdImpl) {
    }
}
