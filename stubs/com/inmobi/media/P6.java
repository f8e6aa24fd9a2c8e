// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class P6 {
    public static void a(N1_2 n1_2, P6 p6) {
    }
}
