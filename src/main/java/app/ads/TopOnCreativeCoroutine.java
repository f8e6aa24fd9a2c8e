/*
 * Runs as a Kotlin suspend lambda. create copies every captured field into a new instance bound to
 * the given continuation, and invoke builds that instance and runs invokeSuspend once with Unit.
 * invokeSuspend asks the shared network API for a payload built from the TopOn ad and passes the
 * result, null or not, to the callback. It logs the creative bundle only for a non-null payload.
 * There are no suspension points, so the body always finishes in one step.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reads the creative out of a loaded TopOn ad, hands it to the load check, and
 * reports the creative bundle (the TopOn twin of PlatformAdLoader).
 */
public final class TopOnCreativeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object ad;
    public final AdType adType;
    public final LoadCheckCallback callback;
    public final String requestId;
    public final int networkId;
    public final double price;
    public final boolean headerBidding;

    public TopOnCreativeCoroutine(Object ad, AdType adType, LoadCheckCallback callback, String requestId, int networkId, double price, boolean headerBidding, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.ad = ad;
        this.adType = adType;
        this.callback = callback;
        this.requestId = requestId;
        this.networkId = networkId;
        this.price = price;
        this.headerBidding = headerBidding;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TopOnCreativeCoroutine(ad, adType, callback, requestId, networkId, price, headerBidding, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TopOnCreativeCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        AdPayload payload = ((AdNetworkApi) ConfigValidator.networkApi.getValue()).createAd(this.ad, AdPlatform.PLATFORM_TOPON, this.adType);
        callback.invoke(payload);
        if (payload != null) {
            // 26 is passed as a literal, the id TopOnNetwork has in the registry; networkId is the
            // separate id the caller supplied.
            AdAnalytics.logCreativeBundle(payload, requestId, adType.code, 26, networkId, price, headerBidding);
        }
        return Unit.INSTANCE;
    }
}
