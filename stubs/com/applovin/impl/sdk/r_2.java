// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk;

public class r_2 {
    public static void a(r_2 r, String value) {
    }

    public static void d(com.applovin.impl.sdk.r_2 r_2, java.util.List list) {
    }

    public static void b(com.applovin.impl.sdk.r_2 r_2, java.util.List list, android.view.InputEvent inputEvent) {
    }
}
