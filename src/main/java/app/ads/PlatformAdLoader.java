/*
 * Coroutine body that asks the network API for an AdMob ad of a given type and passes the result
 * to a load handler. create copies the captured request, type, handler, request id, network id and
 * price into a fresh instance for each run. invoke runs that copy straight through invokeSuspend.
 * The body never suspends: it creates the ad synchronously and passes it, or null, to the handler.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlatformAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Object adRequest;
    public final AdType adType;
    public final PlainLoadResultHandler callback;
    public final String requestId;
    public final int networkId;
    public final double price;

    public PlatformAdLoader(Object adRequest, AdType adType, PlainLoadResultHandler callback, String requestId, int networkId, double price, Continuation continuation) {
        super(2, continuation);
        this.adRequest = adRequest;
        this.adType = adType;
        this.callback = callback;
        this.requestId = requestId;
        this.networkId = networkId;
        this.price = price;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        PlatformAdLoader loader = new PlatformAdLoader(this.adRequest, this.adType, this.callback, this.requestId, this.networkId, this.price, continuation);
        loader.scope = scope;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlatformAdLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        AdPayload adResponse = ((AdNetworkApi) ConfigValidator.networkApi.getValue()).createAd(this.adRequest, AdPlatform.PLATFORM_ADMOB, this.adType);
        // A null payload goes to the handler as null, and nothing is logged for it.
        if (adResponse != null) {
            this.callback.invoke(adResponse);
            // Logging happens after the handler call, so a handler that throws also skips the
            // analytics log.
            AdAnalytics.logCreativeBundle(adResponse, this.requestId, this.adType.code, 4, this.networkId, this.price, false);
        } else {
            this.callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
