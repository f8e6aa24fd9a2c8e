// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import kotlin.jvm.functions.Function1;

public class ca {
    public static void b(Function1 function, ca ca) {
    }

    public static Object a(kotlin.jvm.functions.Function1 function1, com.inmobi.media.ca ca) {
        return null;
    }
}
