// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads.internal.ui;

import android.webkit.WebView;

public class VungleWebClient {
    public static void a(VungleWebClient vungleWebClient, WebView webView) {
    }
}
