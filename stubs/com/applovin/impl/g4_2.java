// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import com.applovin.impl.sdk.ad.b_2;
import java.util.concurrent.Executor;

public class g4_2 {
    public static Object c(g4_2 g4_2, b_2 b_2) {
        return null;
    }
    public static void a(g4_2 g4_2, Executor executor, b_2 b_2) {
    }
    public static class b_2 {
    }
}
