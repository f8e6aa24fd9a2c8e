package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts a Google app open preload for one ad unit.
 */
public final class PreloadCoroutine2 extends suspending.SuspendBlock implements Function2 {
    public final AppOpenAdLoader2 owner;
    public final String adUnitId;

    public PreloadCoroutine2(AppOpenAdLoader2 appOpenAdLoader, String adUnitId, resumption.Resumable continuation) {
        super(2, continuation);
        this.owner = appOpenAdLoader;
        this.adUnitId = adUnitId;
    }

    @Override
    public final resumption.Resumable<Unit> create(Object value, resumption.Resumable<?> continuation) {
        // Each run builds a fresh instance, so no state is shared between invocations.
        return (resumption.Resumable<Unit>) (resumption.Resumable) new PreloadCoroutine2(this.owner, this.adUnitId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new PreloadCoroutine2(this.owner, this.adUnitId, (resumption.Resumable) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String unitId = this.adUnitId;
        AppOpenAdLoader2 appOpenAdLoader = this.owner;
        // A failed resume result is rethrown before any work starts.
        outcome.Outcomes.throwOnFailure(result);
        try {
            PreloadCallback callback = new PreloadCallback(unitId, appOpenAdLoader);
            // The preload is keyed by resolvedKey, while the callback prices by the ad unit id.
            // Any exception here becomes -10007 instead of propagating.
            AppOpenPreloadRegistry.shared.startPreload(appOpenAdLoader.resolvedKey, unitId, callback);
        } catch (Exception e) {
            appOpenAdLoader.reportError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
