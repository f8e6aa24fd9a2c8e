/*
 * Coroutine body, launched on the main dispatcher after a loader closes, that destroys the
 * loader's active adapter and then clears its active adapter and pending ad. create copies the
 * loader into a fresh instance for each run, and invoke runs that instance at once.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiAdapterLoader loader;

    public ClearAdCoroutine(MultiAdapterLoader multiAdapterLoader, Continuation continuation) {
        super(2, continuation);
        this.loader = multiAdapterLoader;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearAdCoroutine(this.loader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearAdCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AdPlatformAdapter adapter = this.loader.activeAdapter;
        if (adapter != null) {
            adapter.destroyAd();
        }

        // Cleared even when no adapter was active, so the loader keeps no leftover ad.
        this.loader.activeAdapter = null;
        this.loader.pendingAd = null;
        return Unit.INSTANCE;
    }
}
