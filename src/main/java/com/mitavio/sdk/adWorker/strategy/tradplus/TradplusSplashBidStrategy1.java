/*
 * Binds the shared TradPlus bid to the splash loader cache with the custom-price shortcut off, so
 * a price only comes from a loading loader.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import ads.SplashAdFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus splash bid, strategy 1: always answered by the app's waterfall.
 */
public final class TradplusSplashBidStrategy1 extends TradplusBidStrategy {
    public TradplusSplashBidStrategy1(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, SplashAdFactory.instance, false);
    }
}
