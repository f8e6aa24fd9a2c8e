/*
 * Binds the shared TradPlus bid to the banner loader cache with the custom-price shortcut off, so
 * a price only comes from a loading loader.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import ads.BannerAdFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus banner bid, strategy 1: always answered by the app's waterfall.
 */
public final class TradplusBannerBidStrategy1 extends TradplusBidStrategy {
    public TradplusBannerBidStrategy1(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, BannerAdFactory.instance, false);
    }
}
