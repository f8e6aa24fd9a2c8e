/*
 * A two-argument suspend lambda bound to a strategy, a controller, an index and a key. create
 * copies these four values into a fresh instance that carries the new continuation. invoke builds
 * that instance and runs its body at once, so each call starts from a clean state.
 */
package app.ads;

import app.model.AdInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class BannerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdController controller;
    public final SequentialStrategy manager;
    public final String key;
    public final int index;

    public BannerCoroutine(SequentialStrategy manager, AdController controller, int index, String key, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.controller = controller;
        this.index = index;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; only the continuation changes between copies.
        return (Continuation) new BannerCoroutine(this.manager, this.controller, this.index, this.key, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BannerCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the incoming result is a failure, its exception is rethrown here. Otherwise the body
        // never suspends and returns Unit.
        ResultKt.throwOnFailure(obj);
        if (this.manager.settings.closeTracking != null) {
            AdInfo metrics = this.controller.metrics;
        }
        return Unit.INSTANCE;
    }
}
