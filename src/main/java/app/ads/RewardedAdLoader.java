/*
 * Coroutine body that requests an AdMob rewarded ad for one unit. create builds a fresh instance
 * from the captured unit id, wrapper and context, and invoke runs it. invokeSuspend builds the
 * request from the wrapper's priceText and starts RewardedAd.load with a RewardedLoadCallback that
 * receives the outcome. A throwable while building or starting the load becomes error -10007 on
 * the wrapper rather than escaping the coroutine.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RewardedAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final RewardedAdWrapper wrapper;
    public final Context context;

    public RewardedAdLoader(String adUnitId, RewardedAdWrapper wrapper, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.wrapper = wrapper;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RewardedAdLoader(this.adUnitId, this.wrapper, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RewardedAdLoader) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RewardedAdWrapper wrapper = this.wrapper;
        // A failed resumption is rethrown here, before any request is built.
        ResultKt.throwOnFailure(obj);
        try {
            AdRequest request = AdUtils.buildRequest(wrapper.priceText);
            RewardedAd.load(this.context, this.adUnitId, request, new RewardedLoadCallback(wrapper, this.adUnitId));
        } catch (Throwable th) {
            wrapper.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
