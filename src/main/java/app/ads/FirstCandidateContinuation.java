/*
 * Holds requestFirstCandidate's suspended progress: invokeSuspend stores the resumed value in
 * loadResult and calls requestFirstCandidate again with this object, which carries on from the
 * step recorded in state.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension state for AdWaterfall.requestFirstCandidate on the outer worker.
 */
public final class FirstCandidateContinuation extends ContinuationImpl {
    public Object loadResult;
    public AdWaterfall owner;
    /**
     * The low bits hold the resume step; invokeSuspend adds the sign bit.
     */
    public int state;
    public final AdWaterfall outer;

    public FirstCandidateContinuation(final AdWaterfall outer, final ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object loadResult) {
        this.loadResult = loadResult;
        // The sign bit flags a resume of requestFirstCandidate rather than a fresh call.
        this.state |= Integer.MIN_VALUE;
        return AdWaterfall.requestFirstCandidate(this.outer, null, null, this);
    }
}
