// Stand-in for an AppLovin SDK internal type (the SDK core) that EmojiTaskRunnable kind 3 passes on
// and app.dispatch calls: called members only, no behaviour.
package com.applovin.impl.sdk;

public class k_2 {
    public static Object k(k_2 k_2) {
        return null;
    }

    public static void a(com.applovin.impl.sdk.k_2 k_2, com.applovin.sdk.AppLovinSdk.SdkInitializationListener sdkInitializationListener) {
    }

    public static void i(com.applovin.impl.sdk.k_2 k_2) {
    }
}
