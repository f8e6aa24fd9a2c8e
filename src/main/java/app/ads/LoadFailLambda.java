/*
 * Coroutine body launched on load failure, carrying the module, controller, error code and
 * message. When it runs, it rethrows a failed resume result and, if the factory has a load
 * listener, reads the controller's ad type; either way it returns Unit.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadFailLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InstallModule strategy;
    public final AdController controller;
    public final int errorCode;
    public final String errorMessage;

    public LoadFailLambda(final InstallModule strategy, final AdController controller, final int errorCode, final String errorMessage, final Continuation continuation) {
        super(2, continuation);
        this.strategy = strategy;
        this.controller = controller;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // create copies all four captured values into a new instance bound to the given
        // continuation, and invoke runs that copy, so the launched object's own fields are left
        // untouched.
        final int errorCode = this.errorCode;
        final String errorMessage = this.errorMessage;
        return (Continuation<Unit>) (Continuation) new LoadFailLambda(this.strategy, this.controller, errorCode, errorMessage, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return ((LoadFailLambda) (Object) this.create(o, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // When a listener is present, controller.adData must be non-null or this throws.
        if (this.strategy.factory.loadListener != null) {
            final int format = this.controller.adData.adType;
        }
        return Unit.INSTANCE;
    }
}
