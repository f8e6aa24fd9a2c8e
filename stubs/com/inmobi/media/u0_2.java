// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class u0_2 {
    public static void a(x7 x7, C0_2 c0_2) {
    }
}
