// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import kotlin.jvm.functions.Function1;

public class ca {
    public static void b(Function1 function, ca ca) {
    }
}
