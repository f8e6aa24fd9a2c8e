// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class C0_2 {

    public static void a(android.content.Context context, com.inmobi.media.C0_2 c0_2) {
    }

    public static void a(com.inmobi.media.C0_2 c0_2, com.inmobi.media.Yb yb) {
    }
}
