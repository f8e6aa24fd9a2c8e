// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

public class AFi1cSDK {
    public static void d(AFi1cSDK aFi1cSDK, Runnable runnable) {
    }
}
