/*
 * Binds the shared TradPlus bid to the rewarded loader cache with the custom-price shortcut off,
 * so a price only comes from a loading loader.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import ads.RewardAdFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus reward bid, strategy 1: always answered by the app's waterfall.
 */
public final class TradplusRewardBidStrategy1 extends TradplusBidStrategy {
    public TradplusRewardBidStrategy1(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, RewardAdFactory.instance, false);
    }
}
