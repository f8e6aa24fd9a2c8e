// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

public class AFb1rSDK {
    public AFg1zSDK lastResult;
    public boolean configurationChanged;

    public static void c(AFb1rSDK holder, boolean changed) {
        holder.configurationChanged = changed;
    }

    public static void d(AFb1rSDK holder, AFg1zSDK result) {
        holder.lastResult = result;
    }

    public static Object e(AFd1fSDK aFd1fSDK) {
        return null;
    }
    public static void b(AFb1rSDK aFb1rSDK) {
    }
}
