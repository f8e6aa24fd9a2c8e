package app.ads;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.HashMap;
import java.util.Timer;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoadController manager;
    public final MyAngleSingleActivity activity;
    public final InterstitialAdapterBase preloader;

    public TimerStartCoroutine(AdLoadController manager, MyAngleSingleActivity activity, InterstitialAdapterBase preloader, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.activity = activity;
        this.preloader = preloader;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        InterstitialAdapterBase preloader = this.preloader;
        return (Continuation<Unit>) (Continuation) new TimerStartCoroutine(this.manager, this.activity, preloader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TimerStartCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The timer and the failure report go to the manager, while the show call goes to the
        // preloader.
        AdController adController = this.manager;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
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
        if (!this.preloader.showAd(this.activity)) {
            adController.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }

        return Unit.INSTANCE;
    }
}
