/*
 * Binds the shared TradPlus bid to the interstitial loader cache with the custom-price shortcut
 * off, so a price only comes from a loading loader.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import ads.InterstitialAdFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus interstitial bid, strategy 1: always answered by the app's waterfall.
 */
public final class TradplusInterstitialBidStrategy1 extends TradplusBidStrategy {
    public TradplusInterstitialBidStrategy1(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, InterstitialAdFactory.instance, false);
    }
}
