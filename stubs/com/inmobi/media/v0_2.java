// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class v0_2 {
    public static void a(C0_2 c0_2) {
    }
}
