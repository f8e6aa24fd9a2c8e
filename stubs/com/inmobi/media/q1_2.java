// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class q1_2 {
    public static void a(q1_2 q1_2) {
    }
}
