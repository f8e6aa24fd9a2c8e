// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class y5_2 {
    public static Object z(y5_2 y5_2) {
        return null;
    }

    public static void B(com.inmobi.media.y5_2 y5_2, com.inmobi.ads.AdMetaInfo adMetaInfo) {
    }
}
