/*
 * Bridges a deferred TopOn native bid to the host. getRequestId exposes the strategy's requestId
 * for the waterfall's lookup. Each answer goes straight to the host's listener with no cached ad,
 * and a success is priced in USD on the strategy's placementId.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the app waterfall's answer to a deferred NativeBidStrategy1 bid into the host's bid result.
 * Native keeps no ready flag, so only the bid is answered.
 */
public final class NativeBidStrategy1Notify implements ToponStrategy1Notify {
    private final NativeBidStrategy1 strategy;
    private final ATBiddingListener callback;

    public NativeBidStrategy1Notify(NativeBidStrategy1 strategy, ATBiddingListener callback) {
        this.strategy = strategy;
        this.callback = callback;
    }

    @NotNull
    @Override
    public String getRequestId() {
        return strategy.requestId;
    }

    @Override
    public void onC2SSuccess(double price) {
        // With a null listener both answers are dropped, and nothing else records them.
        if (callback != null) {
            callback.onC2SBiddingResultWithCache(ATBiddingResult.success(price, strategy.placementId, null, ATAdConst.CURRENCY.USD), null);
        }
    }

    @Override
    public void onC2SFailed() {
        if (callback != null) {
            callback.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
        }
    }

    /**
     * There is no state to clear, so this call has no effect.
     */
    @Override
    public void onToponCustomUnReady() {}
}
