// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook;

import android.content.Context;

public class c_2 {
    public static Object a;
    public static String b;

    public static String b() {
        return null;
    }

    public static boolean f(Context context) {
        return false;
    }
}
