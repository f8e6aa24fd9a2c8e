// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class Q0_2 {
    public static void a(P0_2 p0_2, Object object) {
    }
}
