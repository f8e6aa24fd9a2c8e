// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class D5_2 {
    public static void a(D5_2 d5) {
    }

    public static void a(D5_2 d5, String value) {
    }

    public static void d(D5_2 d5, String first, String second) {
    }

    public static void e(com.inmobi.media.D5_2 d5_2, String string, String string2) {
    }

    public static void c(com.inmobi.media.D5_2 d5_2, String string) {
    }

    public static void b(com.inmobi.media.D5_2 d5_2, String string) {
    }

    public static void b(com.inmobi.media.D5_2 d5_2, String string, String string2) {
    }

    public static void b(com.inmobi.media.D5_2 d5_2) {
    }
}
