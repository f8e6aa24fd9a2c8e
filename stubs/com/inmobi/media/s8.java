// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class s8 {
    public static void b(s8 s8) {
    }
    public static void a(s8 s8) {
    }
}
