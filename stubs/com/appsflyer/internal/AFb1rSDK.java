// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

public class AFb1rSDK {
    public static Object e(AFd1fSDK aFd1fSDK) {
        return null;
    }
    public static void b(AFb1rSDK aFb1rSDK) {
    }
}
