/*
 * Resume point for the suspending buildAdConfig. When resumed, it stores the result and calls back
 * into the same service with a null argument and itself.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/** Continuation state of ToponAd.buildAdConfig. */
public final class RetryContinuation extends ContinuationImpl {

    public ToponAd savedService;
    public Object result;
    public int state;
    public final ToponAd service;

    public RetryContinuation(ToponAd service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit lets buildAdConfig tell a resumption from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return service.buildAdConfig(null, this);
    }
}
