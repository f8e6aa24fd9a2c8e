/*
 * Coroutine body that passes an AdController's metrics to the load listener held by a
 * SequentialStrategy's factory, then completes with Unit.
 */
package app.ads;

import adcallback.CachedAdListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SequentialStrategy manager;
    public final AdController controller;

    public InitSuspendLambda(final SequentialStrategy manager, final AdController controller, final Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.controller = controller;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // Each create or invoke builds a fresh instance bound to the given continuation, so one
        // lambda can be launched more than once.
        return (Continuation<Unit>) (Continuation) new InitSuspendLambda(this.manager, this.controller, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return new InitSuspendLambda(this.manager, this.controller, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed resume result is rethrown before the listener is touched.
        ResultKt.throwOnFailure(o);
        final CachedAdListener listener = this.manager.factory.loadListener;
        // With no listener registered, the metrics are dropped without notice.
        if (listener != null) {
            listener.onResult(this.controller.metrics);
        }
        return Unit.INSTANCE;
    }
}
