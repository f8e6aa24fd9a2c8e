// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.adview;

import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void p(a_2 a_2, AppLovinAd appLovinAd) {
    }
    public static void m(a_2 a_2) {
    }
    public static void d(WebView webView) {
    }

    public static void n(com.applovin.impl.adview.a_2 a_2) {
    }

    public static void t(com.applovin.impl.adview.a_2 a_2, android.webkit.WebView webView) {
    }
}
