/*
 * A coroutine continuation for AdWaterfall.loadAdProceed that stores the resumed result and the
 * state label between suspensions.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Holds AdWaterfall.loadAdProceed's state. A resumption re-enters it with null arguments and
 * this continuation.
 */
public final class LoaderContinuation extends ContinuationImpl {
    public AdWaterfall loader;
    public Object result;
    public int label;
    public final AdWaterfall owner;

    public LoaderContinuation(AdWaterfall owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark the call as a resumption, while the other bits keep
        // the suspension point.
        this.label |= Integer.MIN_VALUE;
        return AdWaterfall.loadAdProceed(this.owner, null, null, this);
    }
}
