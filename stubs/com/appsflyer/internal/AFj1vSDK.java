// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

public class AFj1vSDK {
    public static void b(AFj1vSDK aFj1vSDK) {
    }
}
