/*
 * Coroutine lambda that holds a factory reference; create and invoke copy that reference into a
 * new instance bound to the given continuation, and running it only checks the resume result.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Suspend lambda bound to a factory. Its body does nothing and returns Unit.
 */
public final class AdCleanupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Copied into each new instance by create and invoke, but invokeSuspend does not read it.
     */
    public final AdFactoryBase owner;

    public AdCleanupContinuation(AdFactoryBase adFactoryBase, Continuation continuation) {
        super(2, continuation);
        this.owner = adFactoryBase;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdCleanupContinuation(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new AdCleanupContinuation(this.owner, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result passed in on resume is rethrown here; invoke always passes
        // Unit.INSTANCE, which passes through.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
