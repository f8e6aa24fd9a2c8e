/*
 * Runs as a coroutine body that asks the network API to create an ad for one placement on the
 * TradPlus platform and hands the result to a LoadResultHandler. The constructor captures every
 * request detail. create copies them into a fresh instance bound to a new continuation, and invoke
 * builds that instance and runs invokeSuspend at once. The body has no suspension point, so one
 * call finishes the work.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String placementId;
    public final AdType adType;
    public final LoadResultHandler callback;
    public final String requestId;
    public final int networkId;
    public final double bidPrice;
    public final boolean isBidding;
    public Object scope;

    public FetchAdCoroutine(String placementId, AdType adType, LoadResultHandler callback, String requestId, int networkId, double bidPrice, boolean isBidding, Continuation completion) {
        super(2, completion);

        this.placementId = placementId;
        this.adType = adType;
        this.callback = callback;
        this.requestId = requestId;
        this.networkId = networkId;
        this.bidPrice = bidPrice;
        this.isBidding = isBidding;
    }

    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        FetchAdCoroutine fetchAdCoroutine = new FetchAdCoroutine(placementId, adType, callback, requestId, networkId, bidPrice, isBidding, (Continuation) continuation);
        // The scope given to create is kept on the new instance; invokeSuspend does not read it.
        fetchAdCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) fetchAdCoroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;

        return ((FetchAdCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any ad is requested.
        ResultKt.throwOnFailure(obj);
        AdNetworkApi adNetworkApi = (AdNetworkApi) ConfigValidator.networkApi.getValue();
        AdPayload payload = adNetworkApi.createAd(placementId, AdPlatform.PLATFORM_TRADPLUS, adType);

        // The callback always runs, with null when creation fails. Only a created payload is also
        // logged, with the same 22 that LoadResultHandler uses, after the callback has handled it.
        if (payload != null) {
            callback.invoke(payload);
            AdAnalytics.logCreativeBundle(payload, requestId, adType.code, 22, networkId, bidPrice, isBidding);
        } else {
            callback.invoke(null);
        }

        return Unit.INSTANCE;
    }
}
