// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class y7 {
    public static void a(Object object, y7 y7) {
    }
}
