// Stand-in for the AppLovin SDK's AppLovinAd type.
package com.applovin.sdk;

public interface AppLovinAd {
}
