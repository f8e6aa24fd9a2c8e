/*
 * Turns the first waterfall load or fail callback into a resume of a waiting coroutine. The
 * waterfall's own handling always runs first, and a shared flag makes the continuation resume once
 * at most.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.AdItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AwaitingCallback extends AdWaterfall<AdController>.StrategyListener {
    public final Continuation continuation;
    public final AtomicBoolean done;

    public AwaitingCallback(AdWaterfall waterfall, AtomicBoolean done, Continuation continuation) {
        waterfall.super();
        this.done = done;
        this.continuation = continuation;
    }

    @Override // app.ads.AdWaterfall.StrategyListener
    public final void onAdLoaded(AdController controller, AdItem winner) {
        super.onAdLoaded(controller, winner);
        // getAndSet(true) returns the old value, so only the first caller sees false. Any later
        // load or fail, here or on another listener sharing this flag, skips the resume.
        if (!this.done.getAndSet(true)) {
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override // app.ads.AdWaterfall.StrategyListener
    public final void onAdFailed(AdController controller, AdItem loser, int error, String message) {
        super.onAdFailed(controller, loser, error, message);
        if (!this.done.getAndSet(true)) {
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
