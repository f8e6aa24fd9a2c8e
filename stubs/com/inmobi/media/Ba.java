// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class Ba {
    public static void a(Ba ba, String string) {
    }
    public static void b(Ba ba) {
    }
    public static void a(Ba ba) {
    }
}
