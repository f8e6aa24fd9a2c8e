/*
 * Bid adapter for splash ads. It decides a client-side bid from the loader that SplashAdFactory
 * caches under the key taken from extra. startBiddingRequest records that key in placementId. If
 * the loader is missing or no longer loading, it clears adReady and sends a failed result when the
 * callback is non-null. A loading loader instead receives a SplashBidStrategy1Notify, holding this
 * adapter and the callback, through setStrategyNotify. getBannerView always returns null.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import app.ads.NetworkAdProvider;
import app.ads.AdLoaderBridge;
import ads.SplashAdFactory;

import kotlin.collections.MapsKt;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Splash bid adapter keyed by the "pf3l" entry of extra rather than by serverInfo. requestId is
 * fixed at construction.
 */
public final class SplashBidStrategy1 implements NetworkAdProvider {

    public final String requestId;
    public boolean adReady;
    public String placementId;
    public final HashMap networkInfoMap;

    public SplashBidStrategy1(@NotNull String requestId) {
        this.requestId = requestId;
        placementId = "";
        networkInfoMap = MapsKt.hashMapOf(
                new Pair<Object, Object>("custom", "admob")
        );
    }

    @Override
    public boolean isAdReady() {
        return adReady;
    }

    @Override
    public void startBiddingRequest(
            Context context,
            @NotNull Map serverInfo,
            Map extra,
            ATBiddingListener callback
    ) {
        // A null extra, a missing "pf3l" or a null entry all yield "". A value that is not a
        // String throws ClassCastException at this cast.
        String id = (String) (extra != null ? extra.get("pf3l") : null);
        if (id == null) {
            id = "";
        }
        placementId = id;

        final AdLoaderBridge ad = SplashAdFactory.instance.cache.get(placementId);
        // Missing and idle loaders fail immediately. Only a loader still loading defers the bid
        // result to the notify.
        if (ad == null || !ad.isLoading()) {
            adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else {
            ad.setStrategyNotify(new SplashBidStrategy1Notify(this, callback));
        }
    }

    @Override
    @NotNull
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public HashMap getNetworkInfoMap() {
        return networkInfoMap;
    }

    @Override
    public View getBannerView() {
        return null;
    }
}
