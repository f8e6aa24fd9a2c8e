/*
 * A coroutine body that BannerAdCallback launches on each refresh show. It calls onAdRefresh only
 * when the controller's listener is a BannerLifecycleListener, and does nothing otherwise,
 * including when the listener is null. invoke builds a fresh instance through create and runs it
 * with Unit.
 */
package app.ads;

import adcallback.BannerLifecycleListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run on the main thread when a shown banner refreshes: the banner's listener hears
 * the refresh.
 */
public final class BannerRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdController owner;

    public BannerRefreshTask(AdController owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BannerRefreshTask(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BannerRefreshTask) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The listener is read when the task runs, not when it was launched. If isExpired clears
        // it in between, no refresh is heard.
        if (owner.listener instanceof BannerLifecycleListener) {
            ((BannerLifecycleListener) owner.listener).onAdRefresh();
        }
        return Unit.INSTANCE;
    }
}
