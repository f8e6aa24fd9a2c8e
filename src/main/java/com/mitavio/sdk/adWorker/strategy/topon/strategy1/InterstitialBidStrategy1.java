/*
 * Bid adapter for interstitial ads. It resolves a client-side bid from the loader that
 * InterstitialAdFactory caches under the key taken from extra. startBiddingRequest saves the key
 * in placementId for getNetworkPlacementId. If that loader is absent or not loading, adReady is
 * cleared and a failed result goes to the callback. While the loader is loading, an
 * InterstitialBidStrategy1Notify holding this adapter and the callback is set via
 * setStrategyNotify. getBannerView always returns null.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import app.ads.NetworkAdProvider;
import app.ads.AdLoaderBridge;
import ads.InterstitialAdFactory;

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
 * Interstitial bid adapter keyed by the "pf3l" entry of extra rather than by serverInfo. requestId
 * is fixed at construction.
 */
public final class InterstitialBidStrategy1 implements NetworkAdProvider {

    public final String requestId;
    public boolean adReady;
    public String placementId;
    public final HashMap networkInfoMap;

    public InterstitialBidStrategy1(@NotNull String requestId) {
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
        // A null extra or missing entry yields "". Example: extra without "pf3l" makes the key "",
        // so the bid fails unless a loading loader is cached under "".
        String id = (String) (extra != null ? extra.get("pf3l") : null);
        if (id == null) {
            id = "";
        }
        placementId = id;

        final AdLoaderBridge ad = InterstitialAdFactory.instance.cache.get(placementId);
        // An idle cached loader and a missing one are treated alike and both fail the bid
        // immediately. Only a loading loader defers the result to the notify.
        if (ad == null || !ad.isLoading()) {
            adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else {
            ad.setStrategyNotify(new InterstitialBidStrategy1Notify(this, callback));
        }
    }

    @Override
    @NotNull
    public String getNetworkPlacementId() {
        return placementId;
    }

    @NotNull
    @Override
    public HashMap getNetworkInfoMap() {
        return networkInfoMap;
    }

    @Override
    public View getBannerView() {
        return null;
    }
}
