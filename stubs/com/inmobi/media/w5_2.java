// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class w5_2 {
    public static void b(w5_2 w5) {
    }
}
