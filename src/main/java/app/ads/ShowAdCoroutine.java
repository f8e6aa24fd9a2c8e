/*
 * Coroutine body that asks an ad platform adapter to show a banner in the given container for an
 * activity. It reports a show failure to the banner controller when the adapter returns false.
 * create builds a fresh copy with the same adapter, activity, container and controller, and invoke
 * runs that copy's body at once. The body does no suspending work, so it finishes in a single
 * pass.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.view.ViewGroup;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdPlatformAdapter host;
    public final MyAngleSingleActivity activity;
    public final ViewGroup container;
    public final BannerController callback;

    public ShowAdCoroutine(AdPlatformAdapter host, MyAngleSingleActivity activity, ViewGroup container, BannerController callback, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowAdCoroutine(this.host, this.activity, this.container, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowAdCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any show is attempted.
        ResultKt.throwOnFailure(result);
        ViewGroup container = this.container;
        if (!this.host.showBanner(this.activity, container)) {
            // The failure is signalled with code -20012 and the message shown. A true result
            // reports nothing here.
            this.callback.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
