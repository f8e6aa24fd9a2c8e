// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import android.content.Context;

public class a7 {
    public static void c(Context context, String string) {
    }
}
