// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import com.applovin.impl.adview.g_2;

public class r1_2 {
    public static Object k(r1_2 r1_2, String string) {
        return null;
    }
    public static void m(g_2 g_2, Runnable runnable) {
    }

    public static void g(com.applovin.impl.r1_2 r1_2) {
    }
}
