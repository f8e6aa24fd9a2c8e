// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds: initialize keeps the
// started state; the muted setting is kept.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static volatile boolean initialized;
    public static volatile boolean appMuted;

    /**
     * Only sets a flag, whereas the SDK starts itself and its adapters asynchronously.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
