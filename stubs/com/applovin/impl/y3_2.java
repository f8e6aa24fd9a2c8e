// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class y3_2 {
    public static void i(y3_2 y3) {
    }

    public static void k(y3_2 y3) {
    }
}
