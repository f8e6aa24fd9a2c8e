// Stand-in for Meta Audience Network's com.facebook.ads.BidderTokenProvider: the token is made
// from the app's package name.
package com.facebook.ads;

import android.content.Context;

public final class BidderTokenProvider {
    /**
     * Built from the package name, unlike the SDK's opaque token.
     */
    public static String getBidderToken(Context context) {
        return "fan-" + context.getPackageName();
    }
}
