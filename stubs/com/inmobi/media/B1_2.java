// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class B1_2 {
    public static void z(B1_2 b1_2, AdMetaInfo adMetaInfo) {
    }
    public static void x(B1_2 b1_2, AdMetaInfo adMetaInfo) {
    }
}
