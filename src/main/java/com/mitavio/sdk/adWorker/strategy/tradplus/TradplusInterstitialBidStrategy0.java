/*
 * Binds the shared TradPlus bid to the interstitial loader cache with the custom-price shortcut
 * turned on; all the logic lives in TradplusBidStrategy.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import ads.InterstitialAdFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus interstitial bid, strategy 0, 2 and any other: a positive customBidPrice is bid at once, else the app's waterfall answers.
 */
public final class TradplusInterstitialBidStrategy0 extends TradplusBidStrategy {
    public TradplusInterstitialBidStrategy0(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, InterstitialAdFactory.instance, true);
    }
}
