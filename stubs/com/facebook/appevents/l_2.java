// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.appevents;

import android.content.Context;

public class l_2 {
    public static String a(Context context) {
        return null;
    }
}
