// Stand-in for an AppLovin SDK internal (a listener trampoline) that ActionTask mode 1 calls;
// nothing in the project reaches it, so it does nothing.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class l2_2 {
    public static void t(boolean success, MaxAdListener listener, MaxAd ad) {
    }

    public static void u(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener appLovinNativeAdLoadListener, com.applovin.impl.sdk.AppLovinError appLovinError) {
    }

    public static void I(com.applovin.sdk.AppLovinBidTokenCollectionListener appLovinBidTokenCollectionListener, String string) {
    }

    public static void n(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener appLovinNativeAdEventListener, com.applovin.impl.sdk.nativeAd.AppLovinNativeAd appLovinNativeAd) {
    }

    public static void e(com.applovin.sdk.AppLovinAdDisplayListener appLovinAdDisplayListener, com.applovin.sdk.AppLovinAd appLovinAd) {
    }

    public static void j(com.applovin.sdk.AppLovinAdClickListener appLovinAdClickListener, com.applovin.sdk.AppLovinAd appLovinAd) {
    }

    public static void o(com.applovin.sdk.AppLovinBidTokenCollectionListener appLovinBidTokenCollectionListener, String string) {
    }

    public static void N(com.applovin.sdk.AppLovinAdDisplayListener appLovinAdDisplayListener, com.applovin.sdk.AppLovinAd appLovinAd) {
    }

    public static void D(com.applovin.sdk.AppLovinAdDisplayListener appLovinAdDisplayListener, String string) {
    }

    public static void k(com.applovin.sdk.AppLovinPostbackListener appLovinPostbackListener, String string) {
    }
}
