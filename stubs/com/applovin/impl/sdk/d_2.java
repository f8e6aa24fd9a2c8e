// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk;

public class d_2 {
    public static void c(d_2 d) {
    }
}
