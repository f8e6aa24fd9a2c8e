// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class b7 {
    public static Object b(b7 b7) {
        return null;
    }

    public static void d(com.inmobi.media.b7 b7) {
    }
}
