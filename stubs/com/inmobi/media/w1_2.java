// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class w1_2 {
    public static Object d(w1_2 w1_2) {
        return null;
    }
    public static Object c(w1_2 w1_2) {
        return null;
    }
    public static void g(w1_2 w1_2) {
    }

    public static void e(com.inmobi.media.w1_2 w1_2) {
    }
}
