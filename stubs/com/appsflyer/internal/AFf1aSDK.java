// Stand-in for an AppsFlyer SDK internal listener (remote config updates) that R8 merged into
// SdkCallbackAdapter's roles.
package com.appsflyer.internal;

public interface AFf1aSDK {
    void onRemoteConfigUpdateFinished(AFg1zSDK result);
}
