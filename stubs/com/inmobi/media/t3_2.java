// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.content.Context;

public class t3_2 {
    public static void a(Integer integer, Context context) {
    }

    public static void a(java.util.Map<?, ?> map, Context context) {
    }

    public static void b(android.view.WindowInsets windowInsets, android.content.Context context) {
    }
}
