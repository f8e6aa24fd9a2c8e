/*
 * Reports a failed ad show to the controller's listener as a Kotlin coroutine body. create copies
 * the captured controller, code and message into a new instance bound to the given continuation,
 * and invoke runs that copy. invokeSuspend then builds an AdError from the code and message and
 * passes it, with the controller's metrics, to onShowFailed.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import adevents.AdEventListener;
import models.AdError;

public final class AdEventSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdController controller;
    public final int code;
    public final String message;

    public AdEventSender(AdController controller, int code, String message, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.code = code;
        this.message = message;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdEventSender(this.controller, this.code, this.message, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AdEventSender) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, so the listener is never told about
        // the show after an error.
        ResultKt.throwOnFailure(result);
        AdEventListener listener = this.controller.listener;
        // With no listener set, the failure is dropped and the body still completes with Unit.
        if (listener != null) {
            listener.onShowFailed(this.controller.metrics, new AdError(this.code, this.message));
        }
        return Unit.INSTANCE;
    }
}
