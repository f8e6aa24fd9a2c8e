// Stand-in for a Unity Ads internal: called members only, no behaviour.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsInitializationListener;

public class UnityAdsImplementation {
    public static void c(IUnityAdsInitializationListener iUnityAdsInitializationListener) {
    }
}
