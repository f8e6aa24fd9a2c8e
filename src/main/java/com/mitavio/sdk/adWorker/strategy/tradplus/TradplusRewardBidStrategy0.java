/*
 * Binds the shared TradPlus bid to the rewarded loader cache with the custom-price shortcut turned
 * on; all the logic lives in TradplusBidStrategy.
 */
package com.mitavio.sdk.adWorker.strategy.tradplus;

import ads.RewardAdFactory;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * TradPlus reward bid, strategy 0, 2 and any other: a positive customBidPrice is bid at once, else the app's waterfall answers.
 */
public final class TradplusRewardBidStrategy0 extends TradplusBidStrategy {
    public TradplusRewardBidStrategy0(TPBaseAdapter adapter, String requestId) {
        super(adapter, requestId, RewardAdFactory.instance, true);
    }
}
