/*
 * Binds the shared TradPlus bid to the banner loader cache with the custom-price shortcut turned
 * on; all the logic lives in TradplusBidStrategy.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import ads.BannerAdFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus banner bid, strategy 0, 2 and any other: a positive customBidPrice is bid at once, else the app's waterfall answers.
 */
public final class TradplusBannerBidStrategy0 extends TradplusBidStrategy {
    public TradplusBannerBidStrategy0(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, BannerAdFactory.instance, true);
    }
}
