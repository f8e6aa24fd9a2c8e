// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

public class AFd1bSDK {
    public static void d(AFd1bSDK aFd1bSDK, Throwable throwable, String string) {
    }
}
