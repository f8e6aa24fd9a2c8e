// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class K8 {
    public static void a(Y7 y7, b8 b8) {
    }
}
