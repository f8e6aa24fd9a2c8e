// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class k7 {
    public static void a(k7 k7, Tc tc) {
    }
}
