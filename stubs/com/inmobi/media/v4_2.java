// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class v4_2 {
    public static void a(w3_2 w3_2) {
    }
}
