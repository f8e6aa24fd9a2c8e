/*
 * Resumes a suspended RevenueCalculator.computeRevenue. It stores the result, sets the label's
 * sign bit, and calls computeRevenue again with null, 0.0, 0 and itself, so the first call's
 * arguments are not passed back in.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class RevenueContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final RevenueCalculator owner;

    public RevenueContinuation(RevenueCalculator revenueCalculator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = revenueCalculator;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeRevenue(null, 0.0d, 0L, this);
    }
}
