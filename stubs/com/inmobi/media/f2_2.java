// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class f2_2 {
    public static void a() {
    }

    public static void a(T1_2 t1, L4_2 l4) {
    }
}
