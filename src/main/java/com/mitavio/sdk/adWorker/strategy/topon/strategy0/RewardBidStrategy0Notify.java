/*
 * Settles one deferred rewarded bid. A win sets adReady and reports the price in USD under the
 * strategy's placementId, while a loss clears adReady and reports a failed bid. A null listener
 * skips only the report, so adReady still follows the answer. onToponCustomUnReady clears the flag
 * without telling the host.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponNotify;

/**
 * Turns the app waterfall's answer to a deferred RewardBidStrategy0 bid into the host's bid result.
 * The strategy's ready flag follows the answer.
 */
public final class RewardBidStrategy0Notify implements ToponNotify {
    private final RewardBidStrategy0 strategy;
    private final ATBiddingListener callback;

    public RewardBidStrategy0Notify(RewardBidStrategy0 strategy, ATBiddingListener callback) {
        this.strategy = strategy;
        this.callback = callback;
    }

    @Override
    public void onC2SSuccess(double price) {
        strategy.adReady = true;
        if (callback != null) {
            // The cache object is null, so the host is given no cached ad with the result.
            callback.onC2SBiddingResultWithCache(ATBiddingResult.success(price, strategy.placementId, null, ATAdConst.CURRENCY.USD), null);
        }
    }

    @Override
    public void onC2SFailed() {
        strategy.adReady = false;
        if (callback != null) {
            callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
        }
    }

    @Override
    public void onToponCustomUnReady() {
        strategy.adReady = false;
    }
}
