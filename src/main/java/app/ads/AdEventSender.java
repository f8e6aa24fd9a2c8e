package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import adevents.AdEventListener;
import models.AdError;

/**
 * Coroutine body that sends the captured code and message to the controller's listener as an
 * ErrorEvent. create copies these captured values into each new instance.
 */
public final class AdEventSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdController this$0;
    public final int $rawCode;
    public final String $message;

    public AdEventSender(AdController adapter, int rawCode, String message, Continuation continuation) {
        super(2, continuation);
        this.this$0 = adapter;
        this.$rawCode = rawCode;
        this.$message = message;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdEventSender(this.this$0, this.$rawCode, this.$message, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AdEventSender) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        AdEventListener dispatcher = this.this$0.listener;
        // With no listener attached, the event is dropped and the coroutine still completes with
        // Unit.
        if (dispatcher != null) {
            AdError evt = new AdError(this.$rawCode, this.$message);
            dispatcher.onShowFailed(this.this$0.metrics, evt);
        }
        return Unit.INSTANCE;
    }
}
