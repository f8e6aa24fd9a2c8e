// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

public class AFe1vSDK {
    public static Object values() {
        return null;
    }
}
