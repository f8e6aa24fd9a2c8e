// Stand-in for an AppLovin SDK class: called members only, no behaviour.
package com.applovin.sdk;

public class AppLovinSdk {
    public interface SdkInitializationListener {
    }
}
