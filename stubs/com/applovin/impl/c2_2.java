// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class c2_2 {
    public static void c(c2_2 c2) {
    }

    public static void b(com.applovin.impl.c2_2 c2_2) {
    }
}
