// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.viewability;

import android.app.Application;

public class ViewabilityManager {
    public static void a(ViewabilityManager viewabilityManager, Application application) {
    }
}
