// Stand-in for Google Mobile Ads' rewarded.RewardedAdPreloader: start holds an ad for a non-empty unit id
// (the callback hears it preloaded on the main looper); pollAd hands it out once.
package com.google.android.gms.ads.rewarded;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

import java.util.HashSet;
import java.util.Set;

public final class RewardedAdPreloader {
    private static final Set<String> AVAILABLE = new HashSet<>();

    public static synchronized boolean start(String adUnitId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToPreload(adUnitId, LoadAdError.noFill());
            } else {
                synchronized (RewardedAdPreloader.class) {
                    AVAILABLE.add(adUnitId);
                }
                callback.onAdPreloaded(adUnitId, new ResponseInfo("admob-" + adUnitId));
            }
        });
        return true;
    }

    public static synchronized boolean isAdAvailable(String adUnitId) {
        return AVAILABLE.contains(adUnitId);
    }

    public static synchronized RewardedAd pollAd(String adUnitId) {
        return AVAILABLE.remove(adUnitId) ? RewardedAd.preloaded(adUnitId) : null;
    }
}
