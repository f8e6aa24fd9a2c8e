// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class pc {
    public static Object a(pc pc, Object object) {
        return null;
    }
}
