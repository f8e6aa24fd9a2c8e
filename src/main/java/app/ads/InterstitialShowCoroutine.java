/*
 * Runs one interstitial show as a coroutine body: it resets the controller's expiry timer, asks
 * the adapter to show on the activity and reports a refused show to the controller. create and
 * invoke follow the Kotlin suspend-lambda shape, rebuilding the lambda with its three captured
 * objects for each new continuation. The body has no suspension point, so a launch runs it to the
 * end in one invokeSuspend call.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.util.HashMap;
import java.util.Timer;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InterstitialShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoadController controller;
    public final MyAngleSingleActivity activity;
    public final InterstitialAdapterBase adapter;

    public InterstitialShowCoroutine(AdLoadController controller, MyAngleSingleActivity activity, InterstitialAdapterBase adapter, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // Each launch gets its own instance that shares the same controller, activity and adapter;
        // only the continuation differs.
        return (Continuation<Unit>) (Continuation) new InterstitialShowCoroutine(this.controller, this.activity, this.adapter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starts the body with Unit as the resumed value, so throwOnFailure has nothing to rethrow
        // on this path.
        return ((InterstitialShowCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The timer and the failure report go to the controller, while the show call goes to the
        // adapter.
        AdController adController = this.controller;
        // A failed resume value is rethrown here, before any timer or show work runs.
        ResultKt.throwOnFailure(result);
        // The old timer is cancelled first, so each controller has only one live expiry timer.
        adController.cancelExpiryTimer();
        // a new timer guards against a show that never completes
        (adController.expiryTimer = new Timer()).schedule(new ShowTimeoutTask(adController), adController.retryDelayMillis);
        HashMap infoMap = new HashMap<>();
        infoMap.put("npnd", adController.adData.instanceName);
        long createdAt = adController.adData.groupId;
        infoMap.put("u0ex", new Long(createdAt));
        // A false return from showAd is reported as -20012. The expiry timer stays scheduled
        // either way.
        if (!this.adapter.showAd(this.activity)) {
            adController.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }

        return Unit.INSTANCE;
    }
}
