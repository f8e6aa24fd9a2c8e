// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class v1_2 {
    public static Object F(v1_2 v1_2, String string) {
        return null;
    }
    public static void L(v1_2 v1_2) {
    }
    public static void K(v1_2 v1_2) {
    }
}
