/*
 * Bridges a waterfall load to a coroutine that waits for a Boolean. Each event first runs the
 * inherited StrategyListener handling. Then the first load or failure resumes the continuation
 * with true or false. getAndSet on the shared flag stops any later event from resuming it again.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.AdItem;

public final class LoadResultListener extends AdWaterfall<AdController>.StrategyListener {
    public final AtomicBoolean completed;
    public final kotlin.coroutines.Continuation continuation;

    public LoadResultListener(AdWaterfall bidder, AtomicBoolean atomicBoolean, kotlin.coroutines.Continuation continuation) {
        bidder.super();
        this.completed = atomicBoolean;
        this.continuation = continuation;
    }

    @Override
    public final void onAdFailed(AdController controller, AdItem adInfo, int errorCode, String message) {
        super.onAdFailed(controller, adInfo, errorCode, message);
        boolean alreadyCompleted = this.completed.getAndSet(true);
        kotlin.coroutines.Continuation continuation = this.continuation;
        if (!alreadyCompleted) {
            continuation.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public final void onAdLoaded(AdController controller, AdItem adInfo) {
        super.onAdLoaded(controller, adInfo);
        boolean alreadyCompleted = this.completed.getAndSet(true);
        kotlin.coroutines.Continuation continuation = this.continuation;
        if (!alreadyCompleted) {
            continuation.resumeWith(Boolean.TRUE);
        }
    }
}
