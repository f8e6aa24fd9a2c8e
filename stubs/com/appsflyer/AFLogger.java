// Stand-in for the AppsFlyer SDK's logger: called members only, no behaviour.
package com.appsflyer;

import com.appsflyer.internal.AFg1cSDK;

public class AFLogger {
    public static void c(AFg1cSDK[] values) {
    }

    public static void b(com.appsflyer.internal.AFg1cSDK[] aFg1cSDKs) {
    }
}
