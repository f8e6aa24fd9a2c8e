// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class J2_2 {
    public static Object a(J2_2 j2_2) {
        return null;
    }
}
