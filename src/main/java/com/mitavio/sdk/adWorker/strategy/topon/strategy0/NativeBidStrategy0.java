/*
 * Bid adapter for native ads. It looks up a loader in NetworkAdapterFactory.DEFAULT's cache by the
 * "unit_id" from serverInfo. It either fails the bid straight away or, while that loader is still
 * loading, attaches a NativeBidStrategy0Notify that carries this adapter and the callback. It
 * keeps no readiness flag: isAdReady always returns false and getBannerView always returns null.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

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

public final class NativeBidStrategy0 implements NetworkAdProvider {

    public String placementId;
    public final HashMap networkInfoMap;

    public NativeBidStrategy0() {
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
        String id = (String) serverInfo.get("unit_id");
        if (id == null) {
            id = "";
        }
        placementId = id;

        // There are three outcomes. A cached loader that has finished loading fails the bid. One
        // still loading gets the notify. No loader at all also fails the bid. A null callback
        // makes both failure paths silent.
        final AdLoaderBridge ad = NetworkAdapterFactory.DEFAULT.cache.get(placementId);
        if (ad != null && !ad.isLoading()) {
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else if (ad != null) {
            ad.setNotify(new NativeBidStrategy0Notify(this, callback));
        } else if (callback != null) {
            callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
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
