/*
 * Coroutine body that, when run, passes a null result to the factory's load listener if one is
 * set. create and invoke each build a fresh instance bound to the same factory with the given
 * continuation. invokeSuspend first rethrows a failed resume result, so the listener is only
 * notified on a successful resume.
 */
package app.ads;

import adcallback.CachedAdListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdCallbackNotifier extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AdFactoryBase factory;

    public AdCallbackNotifier(AdFactoryBase adFactoryBase, Continuation continuation) {
        // Arity 2 matches Function2's two arguments: the scope and the completion continuation.
        super(2, continuation);
        this.factory = adFactoryBase;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdCallbackNotifier(this.factory, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new AdCallbackNotifier(this.factory, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CachedAdListener loadListener = factory.loadListener;
        // With no listener registered there is nothing to notify, and the body still completes
        // with Unit.
        if (loadListener != null) {
            loadListener.onResult(null);
        }
        return Unit.INSTANCE;
    }
}
