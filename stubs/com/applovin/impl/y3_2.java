// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class y3_2 {
    public static void i(y3_2 y3) {
    }

    public static void k(y3_2 y3) {
    }

    public static Object m(com.applovin.impl.y3_2 y3_2) {
        return null;
    }

    public static Object o(com.applovin.impl.y3_2 y3_2) {
        return null;
    }

    public static void s(com.applovin.impl.y3_2 y3_2) {
    }

    public static void r(com.applovin.impl.y3_2 y3_2) {
    }

    public static Object u(com.applovin.impl.y3_2 y3_2) {
        return null;
    }
}
