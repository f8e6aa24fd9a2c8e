// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (see MaxFullscreenAd).
package com.applovin.mediation.ads;

import android.content.Context;

public final class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
