/*
 * A coroutine body that hands one ad unit to AppOpenPreloader, with a PreloadCallback that reports
 * back to the owning AdMobAppOpenPreloadAdapter. invoke skips create and runs a newly built
 * instance, so the scope argument is never read. Failures while preloading are reported on the
 * owner instead of failing the launching coroutine.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts a Google app open preload for one ad unit.
 */
public final class AppOpenPreloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The adapter that supplies resolvedKey and receives both the callback results and any
     * load-exception error.
     */
    public final AdMobAppOpenPreloadAdapter owner;
    public final String adUnitId;

    public AppOpenPreloadCoroutine(AdMobAppOpenPreloadAdapter appOpenAdLoader, String adUnitId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = appOpenAdLoader;
        this.adUnitId = adUnitId;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Each run builds a fresh instance, so no state is shared between invocations.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AppOpenPreloadCoroutine(this.owner, this.adUnitId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // This builds the instance directly instead of going through create, but both routes give
        // an equivalent fresh coroutine.
        return new AppOpenPreloadCoroutine(this.owner, this.adUnitId, (kotlin.coroutines.Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String unitId = this.adUnitId;
        AdMobAppOpenPreloadAdapter appOpenAdLoader = this.owner;
        // A failed resume result is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        try {
            // The callback is built inside the try, so an exception from its constructor is also
            // reported as -10007.
            PreloadCallback callback = new PreloadCallback(unitId, appOpenAdLoader);
            // The preload is keyed by resolvedKey, while the callback prices by the ad unit id.
            // Any exception here becomes -10007 instead of propagating.
            AppOpenPreloader.INSTANCE.startPreload(appOpenAdLoader.resolvedKey, unitId, callback);
        } catch (Exception e) {
            appOpenAdLoader.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
