package app.ads;

import java.util.HashMap;
import java.util.Timer;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerStartCoroutine extends Z4.i_2 implements Function2 {
    public final AdLoadController manager;
    public final MyAngleSingleActivity activity;
    public final AdControllerBase preloader;

    public TimerStartCoroutine(AdLoadController manager, MyAngleSingleActivity activity, AdControllerBase preloader, X4.b_2 continuation) {
        super(2, continuation);
        this.manager = manager;
        this.activity = activity;
        this.preloader = preloader;
    }

    @Override
    public final X4.b_2<Unit> create(Object scope, X4.b_2<?> continuation) {
        AdControllerBase preloader = this.preloader;
        return (X4.b_2<Unit>) (X4.b_2) new TimerStartCoroutine(this.manager, this.activity, preloader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TimerStartCoroutine) (Object) this.create((q5.I_2) scope, (X4.b_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The timer and the failure report go to the manager, while the show call goes to the
        // preloader.
        AdController adController = this.manager;
        Y4.a_2 coroutineSingletons = Y4.a_2.COROUTINE_SUSPENDED;
        T4.q_2.b(result);
        // The old timer is cancelled first, so each controller has only one live expiry timer.
        adController.cancelExpiryTimer();
        // a new timer guards against a show that never completes
        (adController.expiryTimer = new Timer()).schedule(new ShowTimeoutTask(adController), adController.retryDelayMillis);
        HashMap infoMap = new HashMap<>();
        infoMap.put("npnd", adController.adData.sourceName);
        long createdAt = adController.adData.createdAt;
        infoMap.put("u0ex", new Long(createdAt));
        // A false return from showAd is reported as -20012. The expiry timer stays scheduled
        // either way.
        if (!this.preloader.showAd(this.activity)) {
            adController.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }

        return Unit.INSTANCE;
    }
}
