// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
