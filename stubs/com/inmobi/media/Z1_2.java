// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.os.Handler;

public class Z1_2 {
    public static void a(T1_2 t1, Z1_2 request, Handler handler) {
    }
}
