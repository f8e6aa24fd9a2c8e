// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import java.util.LinkedHashMap;

public class R5_2 {
    public static void a(LinkedHashMap linkedHashMap, N5_2 n5_2) {
    }
}
