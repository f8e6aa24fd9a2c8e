// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk;

public class r_2 {
    public static void a(r_2 r, String value) {
    }
}
