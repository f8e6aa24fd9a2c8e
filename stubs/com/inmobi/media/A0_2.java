// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class A0_2 {
    public static void a(C0_2 c0_2, Object object) {
    }
    public static void b(C0_2 c0_2, Object object) {
    }
}
