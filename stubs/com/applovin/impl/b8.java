// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import android.webkit.WebView;

public class b8 {
    public static void e(WebView webView) {
    }

    public static void f(android.webkit.WebView webView, String string) {
    }
}
