/*
 * Coroutine lambda that captures an install module, an ad controller, an ad format and a placement
 * id. create copies all four values into a new instance tied to the given continuation. invoke
 * goes through create rather than the constructor, then runs the body with Unit. The body checks
 * the module's current state before touching the controller.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InstallModule adHolder;
    public final AdController session;
    public final int adFormat;
    public final String placementId;

    public AdLoadCoroutine(InstallModule installModule, AdController adBean, int format, String placement, Continuation continuation) {
        super(2, continuation);
        this.adHolder = installModule;
        this.session = adBean;
        this.adFormat = format;
        this.placementId = placement;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdLoadCoroutine(this.adHolder, this.session, this.adFormat, this.placementId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create already returns an AdLoadCoroutine, so the cast only narrows the type to reach
        // invokeSuspend.
        return ((AdLoadCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Only when the module holds a current state is the controller's state read; either way
        // the coroutine completes with Unit.
        if (adHolder.state.current != null) {
            AdState status = session.state;
        }
        return Unit.INSTANCE;
    }
}
