// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

import android.content.Context;

public class c1_2 {
    public static void c(Context context) {
    }
}
