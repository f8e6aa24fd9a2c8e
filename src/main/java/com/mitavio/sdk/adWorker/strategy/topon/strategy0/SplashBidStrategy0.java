/*
 * Bid adapter for splash ads. It settles a client-side bid request against SplashAdFactory's
 * cache, keyed by the "unit_id" string from serverInfo. startBiddingRequest writes that key to
 * placementId, which getNetworkPlacementId returns. Only a loader that is still loading receives a
 * SplashBidStrategy0Notify built from this adapter and the callback. Every other case fails the
 * bid at once. getBannerView always returns null.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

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

public final class SplashBidStrategy0 implements NetworkAdProvider {

    public boolean adReady;
    public String placementId;
    public final HashMap networkInfoMap;

    public SplashBidStrategy0() {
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

        // The lookup key is "" whenever serverInfo lacks "unit_id". Example: if the cache holds no
        // loader for the key, the final branch sets adReady to false and reports a failed bid,
        // provided the callback is non-null.
        final AdLoaderBridge ad = SplashAdFactory.instance.cache.get(placementId);
        if (ad != null && !ad.isLoading()) {
            adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else if (ad != null) {
            ad.setNotify(new SplashBidStrategy0Notify(this, callback));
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
