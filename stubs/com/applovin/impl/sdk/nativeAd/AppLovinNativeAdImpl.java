// Stand-in for an AppLovin SDK internal that ResultCallbackAdapter's merged role calls: builds
// nothing.
package com.applovin.impl.sdk.nativeAd;

import app.nativead.NativeAdContext;
import com.applovin.impl.v4_2;

public class AppLovinNativeAdImpl {
    public static Object v(NativeAdContext context, v4_2 value) {
        return null;
    }
}
