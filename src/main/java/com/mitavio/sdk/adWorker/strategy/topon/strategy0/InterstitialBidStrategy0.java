/*
 * Bid adapter for interstitial ads. It settles a client-side bid request against
 * InterstitialAdFactory's cache, using the "unit_id" string from serverInfo as the key.
 * startBiddingRequest records that key in placementId, which getNetworkPlacementId later returns.
 * It then either fails the bid immediately or, while the cached loader is still loading, hands
 * this adapter and the callback to an InterstitialBidStrategy0Notify. This ad type has no view, so
 * getBannerView always returns null.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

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

public final class InterstitialBidStrategy0 implements NetworkAdProvider {

    public boolean adReady;
    public String placementId;
    public final HashMap networkInfoMap;

    public InterstitialBidStrategy0() {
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
        String id = (String) serverInfo.get("unit_id");
        if (id == null) {
            id = "";
        }
        placementId = id;

        // With no "unit_id" in serverInfo the key is "". The bid then fails unless the cache holds
        // a still-loading loader under "".
        final AdLoaderBridge ad = InterstitialAdFactory.instance.cache.get(placementId);
        if (ad != null && !ad.isLoading()) {
            // adReady is reset to false on both failure paths. isAdReady therefore reports false
            // after a failed bid.
            adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else if (ad != null) {
            ad.setNotify(new InterstitialBidStrategy0Notify(this, callback));
        } else {
            adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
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
