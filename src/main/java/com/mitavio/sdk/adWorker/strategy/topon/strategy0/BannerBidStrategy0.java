/*
 * Bid adapter for banner ads. It answers a client-side bid request by looking up a loader in
 * BannerAdFactory's cache, using the "unit_id" string from serverInfo as the key.
 * startBiddingRequest stores that key in placementId and picks the outcome. The getters then
 * return placementId, the one-entry network info map and bannerView. Only a loader that is still
 * loading leads to a BannerBidStrategy0Notify. Every other case fails the bid at once through
 * onC2SBiddingResultWithCache. bannerView is never assigned inside this class.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import app.ads.NetworkAdProvider;
import app.ads.AdLoaderBridge;
import ads.BannerAdFactory;

import kotlin.collections.MapsKt;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class BannerBidStrategy0 implements NetworkAdProvider {

    public boolean adReady;
    public String placementId;
    public View bannerView;
    public final HashMap networkInfoMap;

    public BannerBidStrategy0() {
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
        // A missing "unit_id" becomes the empty string, so the cache lookup below receives ""
        // rather than null.
        String id = (String) serverInfo.get("unit_id");
        if (id == null) {
            id = "";
        }
        placementId = id;

        final AdLoaderBridge ad = BannerAdFactory.instance.cache.get(placementId);
        if (ad != null && !ad.isLoading()) {
            adReady = false;
            if (callback != null) {
                callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else if (ad != null) {
            // This branch makes no callback; the notify is handed this adapter, the context and
            // the callback.
            ad.setNotify(new BannerBidStrategy0Notify(this, context, callback));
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
        return bannerView;
    }
}
