// Stand-in for a Unity Ads internal: called members only, no behaviour.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
}
