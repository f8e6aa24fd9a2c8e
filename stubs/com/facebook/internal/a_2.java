// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.internal;

import android.content.Context;

public class a_2 {
    public static class a_3 {
        public static String a(Context context) {
            return null;
        }
    }
}
