// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import kotlin.jvm.functions.Function1;

public class W9 {
    public static void a(Function1 function1, ca ca) {
    }

    public static void a(Function1 function1, V9 v9) {
    }
}
