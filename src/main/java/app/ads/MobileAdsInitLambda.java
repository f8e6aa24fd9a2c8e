/*
 * Coroutine body that initializes Google Mobile Ads at most once per process and reports to an
 * InitCallback. The shared AdUtils.initialized flag gates the one-time work, but success is
 * reported on every run that finds a context; a missing context or any throwable is reported as a
 * failure with a message.
 */
package app.ads;

import android.content.Context;

import appcore.AppContext;

import com.google.android.gms.ads.MobileAds;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class MobileAdsInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitCallback callback;

    public MobileAdsInitLambda(final InitCallback callback, final Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MobileAdsInitLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return new MobileAdsInitLambda(this.callback, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final InitCallback callback = this.callback;
        ResultKt.throwOnFailure(o);
        try {
            final Context context = AppContext.getContext();
            if (context != null) {
                // getAndSet returns the old value, so only the first caller sees false and runs
                // initialize plus AdsTaskLambda. Because the flag is set first, an initialize that
                // throws is never retried by later runs.
                if (!AdUtils.initialized.getAndSet(true)) {
                    MobileAds.initialize(context);
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdsTaskLambda(2, null));
                }
                // Success is reported right after initialize is called, without a completion
                // listener being passed.
                callback.onInitSuccess();
            }
            else {
                callback.onInitFail("init error by context is null");
            }
        }
        catch (final Throwable t) {
            // getMessage can return null, so onInitFail may receive null.
            callback.onInitFail(t.getMessage());
        }
        return Unit.INSTANCE;
    }
}
