// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.sdk.AppLovinAd;

public class h2_2 {
    public static void d(h2_2 h2_2, AppLovinAd appLovinAd) {
    }
    public static void c(h2_2 h2_2, b_2 b_2) {
    }
}
