package app.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that builds an AdMob ad from the request and passes the result, or null, to the
 * callback.
 */
public final class PlatformAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Object adRequest;
    public final AdType adConfig;
    public final PlainLoadResultHandler callback;
    public final String adUnitId;
    public final int index;
    public final double price;

    public PlatformAdLoader(Object adRequest, AdType adConfig, PlainLoadResultHandler callback, String adUnitId, int index, double price, Continuation continuation) {
        super(2, continuation);
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.index = index;
        this.price = price;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        AdType adConfig = this.adConfig;
        PlainLoadResultHandler callback = this.callback;
        String adUnitId = this.adUnitId;
        PlatformAdLoader loader = new PlatformAdLoader(this.adRequest, adConfig, callback, adUnitId, this.index, this.price, continuation);
        // The scope is kept on the fresh copy so that invokeSuspend can read it.
        loader.scope = scope;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a new instance with the same arguments, so every call runs its own
        // copy.
        return ((PlatformAdLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The network is fixed to AdMob for every request built here.
        AdPlatform adNetwork = AdPlatform.PLATFORM_ADMOB;
        AdType adConfig = this.adConfig;
        AdPayload adResponse = ((AdNetworkApi) ConfigValidator.lazyHolder.getValue()).createAd(this.adRequest, adNetwork, adConfig);
        if (adResponse == null) {
            adResponse = null;
        }
        PlainLoadResultHandler callback = this.callback;
        if (adResponse != null) {
            // The callback receives the ad before the creative bundle is logged. On a null result
            // only the callback runs and nothing is logged.
            callback.invoke(adResponse);
            Integer valueOf = new Integer(this.index);
            String adUnitId = this.adUnitId;
            double price = this.price;
            AdAnalytics.logCreativeBundle(adResponse, adUnitId, adConfig.typeCode, 4, valueOf, price, false);
        } else {
            callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
