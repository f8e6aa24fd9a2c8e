// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class I1_2 {
    public static Object a(I1_2 i1_2) {
        return null;
    }
}
