// Stand-in for a Unity Ads internal: called members only, no behaviour.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void b(ShowOperationState showOperationState, String string) {
    }

    public static void d(com.unity3d.services.ads.operation.show.ShowOperationState showOperationState, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
    }
}
