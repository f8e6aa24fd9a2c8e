// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk.ad;

public class b_2 {

    public static Object h(com.applovin.impl.sdk.ad.b_2 b_2, com.applovin.impl.v4_2 v4_2) {
        return null;
    }

    public static void a(com.applovin.impl.sdk.ad.b_2 b_2) {
    }

    public static void e(com.applovin.impl.sdk.ad.b_2 b_2, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl appLovinNativeAdImpl) {
    }

    public static Object e(com.applovin.impl.sdk.ad.b_2 b_2, com.applovin.impl.v4_2 v4_2) {
        return null;
    }
}
