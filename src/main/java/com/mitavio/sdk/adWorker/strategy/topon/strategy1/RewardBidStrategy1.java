/*
 * Bid adapter for rewarded ads. It resolves a client-side bid from the loader that RewardAdFactory
 * caches under the key taken from extra. startBiddingRequest stores that key in placementId, which
 * getNetworkPlacementId returns. It clears adReady and reports a failed bid when the loader is
 * absent or not loading. Otherwise it attaches a RewardBidStrategy1Notify, holding this adapter
 * and the callback, via setStrategyNotify. getBannerView always returns null.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import app.ads.NetworkAdProvider;
import app.ads.AdLoaderBridge;
import ads.RewardAdFactory;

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
 * Rewarded bid adapter keyed by the "pf3l" entry of extra rather than by serverInfo. requestId is
 * fixed at construction.
 */
public final class RewardBidStrategy1 implements NetworkAdProvider {

    public final String requestId;
    public boolean adReady;
    public String placementId;
    public final HashMap networkInfoMap;

    public RewardBidStrategy1(@NotNull String requestId) {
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
        // A null extra, a missing "pf3l" or a null entry all become "". Example: extra containing
        // no "pf3l" gives key "", and the bid fails unless a loading loader sits under "".
        String id = (String) (extra != null ? extra.get("pf3l") : null);
        if (id == null) {
            id = "";
        }
        placementId = id;

        final AdLoaderBridge ad = RewardAdFactory.instance.cache.get(placementId);
        // Only one branch runs. A cached loader that has finished loading counts the same as none
        // and fails immediately.
        if (ad == null || !ad.isLoading()) {
            adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else {
            ad.setStrategyNotify(new RewardBidStrategy1Notify(this, callback));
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
