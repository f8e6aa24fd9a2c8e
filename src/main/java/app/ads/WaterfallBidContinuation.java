/*
 * Lets AdWaterfall.requestBid suspend and resume. When the coroutine resumes, invokeSuspend stores
 * the delivered value in result, and requestBid is called again with this object. requestBid then
 * reads label and savedManager to continue from the step where it stopped.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Holds suspend state for AdWaterfall.requestBid: the saved waterfall, result and resume label.
 */
public final class WaterfallBidContinuation extends ContinuationImpl {
   public AdWaterfall savedManager;
   public Object result;
   public int label;
   public final AdWaterfall owner;

   public WaterfallBidContinuation(AdWaterfall owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Setting the sign bit on label tells requestBid it is resuming this continuation, not
      // starting a new call.
      this.label |= Integer.MIN_VALUE;
      return AdWaterfall.requestBid(this.owner, null, this);
   }
}
