// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.utils;

import android.content.Context;

public class SoundUtils {
    public static void a(Context context) {
    }
}
