// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class b_2 {
    public static void b(b_2 target) {
    }
}
