// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.webkit.WebView;

public class Y1_2 {
    public static Object a(WebView webView) {
        return null;
    }
}
