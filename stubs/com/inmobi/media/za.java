// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class za {
    public static void c(JsResult jsResult, DialogInterface dialogInterface, int value) {
    }
}
