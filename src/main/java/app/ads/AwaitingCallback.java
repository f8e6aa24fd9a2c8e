package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.AdItem;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Resumes a waiting coroutine on the first load or failure result. Later results run only the base
 * handling.
 */
public final class AwaitingCallback extends AdWaterfall<AdController>.StrategyListener {
    public final Continuation continuation;
    public final AtomicBoolean done;

    public AwaitingCallback(AdWaterfall waterfall, AtomicBoolean ab, Continuation continuation) {
        waterfall.super();
        this.done = ab;
        this.continuation = continuation;
    }

    @Override // app.ads.AdWaterfall.StrategyListener
    public final void onAdLoaded(AdController controller, AdItem winner) {
        super.onAdLoaded(controller, winner);
        // getAndSet ensures the continuation resumes at most once, even when both callbacks fire
        // or race across threads. A second resume would throw.
        boolean andSet = this.done.getAndSet(true);
        Continuation cont = this.continuation;
        if (!andSet) {
            Result.Companion companion = Result.Companion;
            cont.resumeWith(Unit.INSTANCE);
        }
    }

    @Override // app.ads.AdWaterfall.StrategyListener
    public final void onAdFailed(AdController controller, AdItem loser, int error, String message) {
        // The base handling runs before the resume check, so it happens for every result.
        super.onAdFailed(controller, loser, error, message);
        boolean andSet = this.done.getAndSet(true);
        Continuation cont = this.continuation;
        if (!andSet) {
            Result.Companion companion = Result.Companion;
            cont.resumeWith(Unit.INSTANCE);
        }
    }
}
