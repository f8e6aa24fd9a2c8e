// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

import android.content.Context;

public class AFi1hSDK {
    public static void a(AFi1hSDK aFi1hSDK, Context context) {
    }
}
