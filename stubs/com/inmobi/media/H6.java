// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class H6 {
    public static void a(H6 h6) {
    }
}
