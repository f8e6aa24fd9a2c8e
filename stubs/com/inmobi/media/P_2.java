// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;

public class P_2 {
    public static void a(Function0 function0) {
    }
}
