// Stand-in for the Vungle SDK's image loader: called members only, no behaviour.
package com.vungle.ads.internal.util;

import kotlin.jvm.functions.Function2;

public class ImageLoader {
    public static void b(String url, Function2 callback) {
    }

    public static void a(String string, kotlin.jvm.functions.Function1 function1) {
    }
}
