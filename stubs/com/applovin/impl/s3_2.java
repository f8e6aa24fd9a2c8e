// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import android.webkit.WebView;

public class s3_2 {
    public static void b(s3_2 s3, WebView webView) {
    }

    public static void c(s3_2 s3) {
    }

    public static Object a(com.applovin.impl.s3_2 s3_2) {
        return null;
    }

    public static void f(com.applovin.impl.s3_2 s3_2, String string) {
    }

    public static void e(com.applovin.impl.s3_2 s3_2) {
    }
}
