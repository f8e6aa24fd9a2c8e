package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts one rewarded-ad load for a unit. The outcome arrives through
 * RewardedLoadCallback, not through this coroutine's return value.
 */
public final class RewardedAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final RewardedAdWrapper wrapper;
    public final Context context;

    public RewardedAdLoader(String str, RewardedAdWrapper rewardedAdWrapper, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = str;
        this.wrapper = rewardedAdWrapper;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a fresh instance bound to the new continuation and carries the same unit
        // id, wrapper and context.
        return (Continuation<Unit>) (Continuation) new RewardedAdLoader(this.adUnitId, this.wrapper, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RewardedAdLoader) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RewardedAdWrapper wrapper = this.wrapper;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here, before any request is built.
        ResultKt.throwOnFailure(obj);
        try {
            AtomicBoolean initialized = AdUtils.initialized;
            AdRequest buildRequest = AdUtils.buildRequest(wrapper.priceText);
            Context context = this.context;
            String str = this.adUnitId;
            RewardedAd.load(context, str, buildRequest, new RewardedLoadCallback(wrapper, str));
        } catch (Throwable th) {
            // Any throwable from building the request or starting the load becomes error -10007 on
            // the wrapper, so the caller gets a failure callback instead of an exception.
            wrapper.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
