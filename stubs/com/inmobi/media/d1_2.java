// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class d1_2 {
    public static Object b(k_2 k_2, String string) {
        return null;
    }
    public static Object b(k_2 k_2) {
        return null;
    }
}
