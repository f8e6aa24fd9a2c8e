// Stand-in for Mintegral's com.mbridge.msdk.mbbid.out.BidManager: the buyer uid is made from the
// app's package name.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public final class BidManager {
    /**
     * The real SDK returns an opaque bid token, not this name.
     */
    public static String getBuyerUid(Context context) {
        return "mintegral-" + context.getPackageName();
    }
}
