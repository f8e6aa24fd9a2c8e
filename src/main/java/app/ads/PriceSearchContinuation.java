/*
 * Saves the state of a suspended AdWaterfall.searchPrice between resumptions. Resuming stores the
 * result, sets the label's sign bit, and re-enters searchPrice with this object.
 */
package app.ads;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Holds AdWaterfall.searchPrice's manager and iterator while it is suspended.
 */
public final class PriceSearchContinuation extends ContinuationImpl {
    public AdWaterfall manager;
    public Iterator iterator;
    public Object result;
    public int label;

    public final AdWaterfall owner;

    public PriceSearchContinuation(AdWaterfall biddingManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = biddingManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchPrice(this);
    }
}
