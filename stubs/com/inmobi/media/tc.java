// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class tc {
    public static void a(tc tc, String value) {
    }

    public static void a(tc tc, AdMetaInfo info) {
    }
}
