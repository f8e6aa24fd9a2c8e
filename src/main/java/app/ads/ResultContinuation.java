package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Suspension frame for BiddingManager.continueLoad. Its fields keep that function's state across
 * suspension.
 */
public final class ResultContinuation extends suspending.ContinuationFrame {
    public Object value;
    public app.model.AdInfo2 adInfo;
    public app.model.AdInfo2 fallbackInfo;
    public Object resultValue;
    public int label;
    public final BiddingManager owner;

    public ResultContinuation(BiddingManager biddingManager, suspending.ContinuationFrame continuation) {
        super(continuation);
        this.owner = biddingManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.resultValue = result;
        // Setting the sign bit of label is the Kotlin state-machine flag telling continueLoad this
        // frame is being resumed.
        this.label |= 0x80000000;
        return BiddingManager.continueLoad(this.owner, this);
    }
}
