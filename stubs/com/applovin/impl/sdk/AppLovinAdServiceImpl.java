// Stand-in for the AppLovin SDK's ad service; EmojiTaskRunnable kind 2 calls its internal f,
// which nothing in the project reaches, so it does nothing.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdServiceImpl {
    public static void f(AppLovinAdServiceImpl service, AppLovinAd ad, AppLovinAdLoadListener listener) {
    }
}
