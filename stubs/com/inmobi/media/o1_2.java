// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;

public class o1_2 {
    public static Object b(o1_2 o1_2, AdMetaInfo adMetaInfo) {
        return null;
    }
    public static Object a(o1_2 o1_2) {
        return null;
    }
    public static void a(o1_2 o1_2, AdMetaInfo adMetaInfo) {
    }
    public static Object a(o1_2 o1_2, InMobiAudio inMobiAudio) {
        return null;
    }
}
