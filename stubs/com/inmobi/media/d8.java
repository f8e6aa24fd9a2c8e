// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class d8 {
    public static void x(d8 d8, AdMetaInfo adMetaInfo) {
    }
    public static void y(d8 d8, AdMetaInfo adMetaInfo) {
    }
    public static void C(d8 d8) {
    }
    public static void z(d8 d8) {
    }
    public static void B(d8 d8) {
    }
}
