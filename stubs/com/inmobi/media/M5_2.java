// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class M5_2 {
    public static void a(M5_2 m5_2, P1_2 p1_2) {
    }
}
