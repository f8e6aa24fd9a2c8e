// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class h1_2 {
    public static Object a(h1_2 h1_2) {
        return null;
    }
}
