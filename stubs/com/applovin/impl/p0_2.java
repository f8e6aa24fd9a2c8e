// Stand-in for an obfuscated AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import android.app.Activity;

public class p0_2 {
    public static void a(p0_2 p0, Activity activity) {
    }

    public static void c(p0_2 p0, b_2 result) {
    }

    public static void d(p0_2 p0, c_2 callback, b_2 result) {
    }

    public static class b_2 {
    }

    public interface c_2 {
        void a(b_2 result);
    }
}
