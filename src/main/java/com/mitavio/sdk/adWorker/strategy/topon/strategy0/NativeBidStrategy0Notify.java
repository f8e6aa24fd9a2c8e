/*
 * Settles one deferred native bid. It touches no strategy state and only reads placementId when
 * reporting a win. A win reports the price in USD and a loss reports a failed bid. With a null
 * listener both answers do nothing, and the unready notice never does anything.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponNotify;

/**
 * Turns the app waterfall's answer to a deferred NativeBidStrategy0 bid into the host's bid result.
 * Native keeps no ready flag, so only the bid is answered.
 */
public final class NativeBidStrategy0Notify implements ToponNotify {
    private final NativeBidStrategy0 strategy;
    private final ATBiddingListener callback;

    public NativeBidStrategy0Notify(NativeBidStrategy0 strategy, ATBiddingListener callback) {
        this.strategy = strategy;
        this.callback = callback;
    }

    @Override
    public void onC2SSuccess(double price) {
        if (callback != null) {
            callback.onC2SBiddingResultWithCache(ATBiddingResult.success(price, strategy.placementId, null, ATAdConst.CURRENCY.USD), null);
        }
    }

    @Override
    public void onC2SFailed() {
        if (callback != null) {
            // The failure carries only a fixed reason string and no price.
            callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
        }
    }

    @Override
    public void onToponCustomUnReady() {}
}
