// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdEventListener {
}
