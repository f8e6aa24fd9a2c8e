// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.models;

import android.view.View;

public class NativeAd {
    public static Object onNativeClick(View view) {
        return null;
    }
}
