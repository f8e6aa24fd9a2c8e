/*
 * Binds the shared TradPlus bid to NetworkAdapterFactory.DEFAULT as its loader cache, with the
 * custom-price shortcut off, so only a loading loader prices it.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import app.ads.NetworkAdapterFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus native bid, strategy 1: always answered by the app's waterfall.
 */
public final class TradplusNativeBidStrategy1 extends TradplusBidStrategy {
    public TradplusNativeBidStrategy1(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, NetworkAdapterFactory.DEFAULT, false);
    }
}
