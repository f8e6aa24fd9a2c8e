// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class ia {
    public static void b(ia ia) {
    }
    public static void a(ia ia) {
    }

    public static void a(ia ia, h6_2 h6, org.json.JSONObject json) {
    }
}
