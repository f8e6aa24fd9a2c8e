/*
 * Coroutine body of arity two that runs store.refresh(context, false) once and returns Unit.
 * create and invoke each build a fresh instance carrying the same store and context, so every
 * launch starts from the beginning and shares no progress with another run.
 */
package app.ads;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body that refreshes the placement configs off the caller's thread. */
public final class ConfigRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdUnitConfigStore store;
    public final Context context;

    public ConfigRefreshTask(AdUnitConfigStore store, Context context, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConfigRefreshTask(this.store, this.context, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        return new ConfigRefreshTask(this.store, this.context, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resume value is rethrown here, before any refresh is
        // attempted.
        ResultKt.throwOnFailure(result);
        this.store.refresh(this.context, false);
        return Unit.INSTANCE;
    }
}
