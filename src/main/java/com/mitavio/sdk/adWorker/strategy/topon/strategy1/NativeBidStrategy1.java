/*
 * Bid adapter for native ads. It keys the cache lookup in NetworkAdapterFactory.DEFAULT by the
 * "pf3l" entry of extra, falling back to "". startBiddingRequest fails the bid at once unless the
 * cached loader exists and is still loading. In that case it registers a NativeBidStrategy1Notify,
 * holding this adapter and the callback, through setStrategyNotify. requestId is fixed at
 * construction. isAdReady and getBannerView always return false and null.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import app.ads.NetworkAdapterFactory;
import app.ads.NetworkAdProvider;
import app.ads.AdLoaderBridge;

import kotlin.collections.MapsKt;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class NativeBidStrategy1 implements NetworkAdProvider {

    public final String requestId;
    public String placementId;
    public final HashMap networkInfoMap;

    public NativeBidStrategy1(@NotNull String requestId) {
        this.requestId = requestId;
        placementId = "";
        networkInfoMap = MapsKt.hashMapOf(
                new Pair<Object, Object>("custom", "admob")
        );
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void startBiddingRequest(
            Context context,
            @NotNull Map serverInfo,
            Map extra,
            ATBiddingListener callback
    ) {
        // A null extra, a missing "pf3l" or a null entry all yield "". A non-String value throws
        // ClassCastException here.
        String id = (String) (extra != null ? extra.get("pf3l") : null);
        if (id == null) {
            id = "";
        }
        placementId = id;

        final AdLoaderBridge ad = NetworkAdapterFactory.DEFAULT.cache.get(placementId);
        // Absent or idle loaders fail the bid. A null callback makes that failure silent.
        if (ad == null || !ad.isLoading()) {
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else {
            ad.setStrategyNotify(new NativeBidStrategy1Notify(this, callback));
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
