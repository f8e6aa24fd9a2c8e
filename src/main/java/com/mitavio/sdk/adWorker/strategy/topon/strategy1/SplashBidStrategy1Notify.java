/*
 * Bridges a deferred TopOn splash bid to the host. The waterfall matches it by getRequestId, which
 * reads the strategy's requestId. Each answer first writes the strategy's adReady and then, when a
 * listener was given, calls onC2SBiddingResultWithCache with no cached ad: USD on the strategy's
 * placementId for a price, or the fixed reason "bid failed".
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the app waterfall's answer to a deferred SplashBidStrategy1 bid into the host's bid result.
 * The strategy's ready flag follows the answer.
 */
public final class SplashBidStrategy1Notify implements ToponStrategy1Notify {
    private final SplashBidStrategy1 strategy;
    private final ATBiddingListener callback;

    public SplashBidStrategy1Notify(SplashBidStrategy1 strategy, ATBiddingListener callback) {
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
        // Set before the listener runs, so anything the host checks from inside that callback sees
        // the ad as ready.
        strategy.adReady = true;
        if (callback != null) {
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
        // The listener is not called here; only later ready checks see the drop.
        strategy.adReady = false;
    }
}
