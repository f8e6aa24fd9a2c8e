// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class tc {
    public static void a(tc tc) {
    }

    public static void b(tc tc) {
    }

    public static void a(tc tc, byte[] data) {
    }

    public static void a(tc tc, Yb yb) {
    }

    public static void a(tc tc, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void a(tc tc, String value) {
    }

    public static void a(tc tc, AdMetaInfo info) {
    }

    public static void b(com.inmobi.media.tc tc, java.util.Map map) {
    }

    public static void a(com.inmobi.media.tc tc, java.util.Map map) {
    }

    public static void a(com.inmobi.media.C0_2 c0, com.inmobi.media.tc tc, com.inmobi.ads.InMobiAdRequestStatus status) {
    }
}
