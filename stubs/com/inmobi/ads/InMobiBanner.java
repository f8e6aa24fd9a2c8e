// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.ads;

import kotlin.jvm.functions.Function0;

public class InMobiBanner {
    public static void a(InMobiBanner inMobiBanner, Function0 function0) {
    }
}
