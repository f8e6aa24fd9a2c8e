// Stand-in for the AppLovin SDK's ad service; EmojiTaskRunnable kind 2 and app.dispatch call its
// internals, which nothing in the project reaches, so they do nothing.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdServiceImpl {
    public static void f(AppLovinAdServiceImpl service, AppLovinAd ad, AppLovinAdLoadListener listener) {
    }
    public static void b(AppLovinAdServiceImpl appLovinAdServiceImpl, AppLovinError appLovinError, AppLovinAdLoadListener appLovinAdLoadListener) {
    }
    public static void e(AppLovinAdLoadListener appLovinAdLoadListener, b_2 b_2) {
    }
}
