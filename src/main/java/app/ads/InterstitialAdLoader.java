/*
 * Coroutine body that requests an AdMob interstitial for one unit. create copies the captured
 * adapter, unit id and context into a fresh instance, and invoke runs it. invokeSuspend builds the
 * request from the adapter's priceText and passes InterstitialAd.load an InterstitialLoadCallback,
 * which receives the outcome. Any throwable from building or starting the load is reported as
 * error -10007 through the adapter instead of propagating.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InterstitialAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdMobInterstitialAdapter wrapper;
    public final String adUnitId;
    public final Context context;

    public InterstitialAdLoader(AdMobInterstitialAdapter wrapper, String adUnitId, Context context, Continuation continuation) {
        super(2, continuation);
        this.wrapper = wrapper;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InterstitialAdLoader(this.wrapper, this.adUnitId, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InterstitialAdLoader) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdMobInterstitialAdapter wrapper = this.wrapper;
        // Rethrows if the coroutine was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(obj);
        try {
            AdRequest request = AdUtils.buildRequest(wrapper.priceText);
            InterstitialAd.load(this.context, this.adUnitId, request, new InterstitialLoadCallback(wrapper, this.adUnitId));
        } catch (Throwable th) {
            wrapper.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
