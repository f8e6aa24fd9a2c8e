// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class c3_2 {
    public static boolean a(c3_2 c3_2) {
        return false;
    }
}
