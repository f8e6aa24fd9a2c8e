/*
 * A coroutine body of two arguments whose only work depends on kind. For kind 2 it copies
 * AdConfigHolder.debugEnabled into the Mobile Ads muted flag, and every other kind finishes
 * without doing anything. invoke builds a fresh instance through create and runs invokeSuspend on
 * it with Unit, so the value argument is never read.
 */
package app.ads;

import com.google.android.gms.ads.MobileAds;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The work after a network SDK has started. Kind 2 (AdMob): videos play muted while debugging, as
 * the other networks' starts set them.
 */
public final class AdsTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public AdsTaskLambda(int kind, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdsTaskLambda(this.kind, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AdsTaskLambda) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the muted flag is touched.
        ResultKt.throwOnFailure(result);
        if (kind == 2) {
            MobileAds.setAppMuted(AdConfigHolder.debugEnabled);
        }
        return Unit.INSTANCE;
    }
}
