// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.view.View;

public class l8 {
    public static void a(l8 l8, View view) {
    }
}
