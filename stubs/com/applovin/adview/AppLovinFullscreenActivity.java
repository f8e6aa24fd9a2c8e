// Stand-in for the AppLovin SDK's fullscreen ad activity: called members only, no behaviour.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void b(AppLovinFullscreenActivity activity) {
    }

    public static void a(com.applovin.adview.AppLovinFullscreenActivity appLovinFullscreenActivity, com.applovin.impl.h2_2 h2_2) {
    }
}
