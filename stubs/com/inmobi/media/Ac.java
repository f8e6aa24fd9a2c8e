// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.content.Context;

public class Ac {
    public static void b(Context context) {
    }

    public static void d(android.content.Context context) {
    }
}
