/*
 * Settles one deferred interstitial bid. A win sets adReady and reports the price in USD under the
 * strategy's placementId, while a loss clears adReady and reports a failed bid. The flag changes
 * even when the listener is null, because only the report is skipped. onToponCustomUnReady clears
 * adReady without telling the host.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponNotify;

/**
 * Turns the app waterfall's answer to a deferred InterstitialBidStrategy0 bid into the host's bid result.
 * The strategy's ready flag follows the answer.
 */
public final class InterstitialBidStrategy0Notify implements ToponNotify {
    private final InterstitialBidStrategy0 strategy;
    private final ATBiddingListener callback;

    public InterstitialBidStrategy0Notify(InterstitialBidStrategy0 strategy, ATBiddingListener callback) {
        this.strategy = strategy;
        this.callback = callback;
    }

    @Override
    public void onC2SSuccess(double price) {
        strategy.adReady = true;
        if (callback != null) {
            // The strategy's placementId is passed as the token, with a null third argument and a
            // null cache object.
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
