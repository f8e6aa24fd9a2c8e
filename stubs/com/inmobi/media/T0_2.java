// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.content.Context;

public class T0_2 {
    public static void a(Context context, T0_2 t0) {
    }
}
