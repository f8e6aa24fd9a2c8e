/*
 * Coroutine body that looks up a cached ad controller for the factory's placement id and reports
 * to the factory's load listener. The listener gets the controller's metrics when a controller is
 * cached and null when none is. Nothing is reported if the listener is null. create copies the
 * factory into a fresh instance, and invoke runs it at once.
 */
package app.ads;

import adcallback.CachedAdListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdFactoryBase factory;

    public LoadAdCoroutine(AdFactoryBase adFactoryBase, Continuation continuation) {
        super(2, continuation);
        this.factory = adFactoryBase;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadAdCoroutine(this.factory, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAdCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The result of findCached is cast to AdController, so the repository must hold
        // controllers for this placement.
        AdController controller = (AdController) this.factory.repository.findCached(this.factory.placementId);
        if (controller != null) {
            CachedAdListener callback = this.factory.loadListener;
            if (callback != null) {
                callback.onResult(controller.metrics);
            }
        } else {
            CachedAdListener callback = this.factory.loadListener;
            if (callback != null) {
                callback.onResult(null);
            }
        }
        return Unit.INSTANCE;
    }
}
