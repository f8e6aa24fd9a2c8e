// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class P6 {
    public static void a(Object object, P6 p6) {
    }
}
