// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class w5_2 {
    public static void b(w5_2 w5) {
    }

    public static Object c(com.inmobi.media.w5_2 w5_2) {
        return null;
    }

    public static void d(com.inmobi.media.w5_2 w5_2) {
    }

    public static void e(com.inmobi.media.w5_2 w5_2) {
    }

    public static void a(com.inmobi.media.w5_2 w5_2, com.inmobi.media.q0_2 q0_2) {
    }

    public static void a(com.inmobi.media.w5_2 w5_2, com.inmobi.media.Ba ba, android.content.Context context) {
    }
}
