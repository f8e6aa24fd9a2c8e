/*
 * Binds the shared TradPlus bid to NetworkAdapterFactory.DEFAULT as its loader cache, with the
 * custom-price shortcut turned on; all the logic lives in the base class.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import app.ads.NetworkAdapterFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus native bid, strategy 0, 2 and any other: a positive customBidPrice is bid at once, else the app's waterfall answers.
 */
public final class TradplusNativeBidStrategy0 extends TradplusBidStrategy {
    public TradplusNativeBidStrategy0(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, NetworkAdapterFactory.DEFAULT, true);
    }
}
