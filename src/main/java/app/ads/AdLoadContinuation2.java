package app.ads;

import org.jetbrains.annotations.NotNull;

import coroutines.ContinuationImpl;

/**
 * Suspension frame for BiddingManager.load; owner keeps the manager across suspension.
 */
public final class AdLoadContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public BiddingManager owner;
    public final BiddingManager loader;

    public AdLoadContinuation2(BiddingManager loader, ContinuationImpl completion) {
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
