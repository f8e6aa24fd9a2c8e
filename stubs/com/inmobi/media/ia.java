// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class ia {
    public static void b(ia ia) {
    }
    public static void a(ia ia) {
    }
}
