package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.Unit;

import app.model.AdInfo2;

/**
 * Bridges one bidding load to a suspended caller, resuming it with true on load or false on
 * failure.
 */
public final class LoadResultListener extends BiddingManager<AdController>.BidCallback {
    public final AtomicBoolean completed;
    public final X4.d_2 continuation;

    public LoadResultListener(BiddingManager bidder, AtomicBoolean atomicBoolean, X4.d_2 continuation) {
        bidder.super();
        this.completed = atomicBoolean;
        this.continuation = continuation;
    }

    @Override
    public final void onFailed(AdController adWrapper, AdInfo2 adSources, int errorCode, String message) {
        // The parent handler runs on every call, including late ones after the continuation has
        // resumed.
        super.onFailed(adWrapper, adSources, errorCode, message);
        // getAndSet lets only the first of onLoaded and onFailed resume the continuation, which
        // must not be resumed twice.
        boolean andSet = this.completed.getAndSet(true);
        X4.d_2 continuation = this.continuation;
        if (!andSet) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Boolean.FALSE);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void onLoaded(AdController adWrapper, AdInfo2 adSources) {
        super.onLoaded(adWrapper, adSources);
        boolean andSet = this.completed.getAndSet(true);
        X4.d_2 continuation = this.continuation;
        if (!andSet) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Boolean.TRUE);
            Unit unit = Unit.INSTANCE;
        }
    }
}
