/*
 * Binds the shared TradPlus bid to the splash loader cache with the custom-price shortcut turned
 * on; all the logic lives in TradplusBidStrategy.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import ads.SplashAdFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus splash bid, strategy 0, 2 and any other: a positive customBidPrice is bid at once, else the app's waterfall answers.
 */
public final class TradplusSplashBidStrategy0 extends TradplusBidStrategy {
    public TradplusSplashBidStrategy0(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, SplashAdFactory.instance, true);
    }
}
