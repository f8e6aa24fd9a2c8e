package app.ads;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for BiddingManager.load; owner keeps the manager across suspension.
 */
public final class AdLoadContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public AdWaterfall owner;
    public final AdWaterfall loader;

    public AdLoadContinuation2(AdWaterfall loader, ContinuationImpl completion) {
        super(completion);

        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed before load is re-entered.
        this.label |= Integer.MIN_VALUE;

        return loader.load(this);
    }
}
