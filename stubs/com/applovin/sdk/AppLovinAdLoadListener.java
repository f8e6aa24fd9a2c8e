// Stand-in for the AppLovin SDK's AppLovinAdLoadListener type.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}
