/*
 * Re-enters AdWaterfall.continueLoad with this frame each time it is resumed, after storing the
 * value it was resumed with.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension frame for AdWaterfall.continueLoad. Its fields keep that function's state across
 * suspension.
 */
public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public app.model.AdItem adInfo;
    public app.model.AdItem fallbackInfo;
    public Object resultValue;
    public int label;
    public final AdWaterfall owner;

    public ResultContinuation(AdWaterfall biddingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = biddingManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.resultValue = result;
        // Setting the sign bit marks this as a resumption of an existing frame, so continueLoad
        // resumes from the stored label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return AdWaterfall.continueLoad(this.owner, this);
    }
}
