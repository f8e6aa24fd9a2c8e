/*
 * Suspend lambda launched once per show. create copies the captured controller, adapter and
 * activity into a fresh instance, and invoke runs that instance's body at once. The body never
 * suspends: it replaces the controller's expiry timer with one that runs ShowTimeoutTask, then
 * asks the adapter to show on the activity. The timer lives in the controller's expiryTimer field,
 * so whatever else cancels it there also cancels this show's timeout.
 */
package app.ads;

import java.util.Timer;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for a show. It arms the show timeout, then asks the adapter to show on the given
 * activity.
 */
public final class RewardedShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdShowController controller;
    public final AdPlatformAdapter adapter;
    public final MyAngleSingleActivity activity;

    public RewardedShowCoroutine(AdShowController controller, AdPlatformAdapter adapter, MyAngleSingleActivity activity, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each launch gets a fresh instance carrying the same controller, adapter and activity.
        return (Continuation<Unit>) (Continuation) new RewardedShowCoroutine(this.controller, this.adapter, this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other type passed there throws
        // ClassCastException before the body runs.
        return ((RewardedShowCoroutine) (Object) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before the timer is touched.
        ResultKt.throwOnFailure(obj);
        AdController controller = this.controller;
        // Cancelling any earlier timer keeps one pending timeout per controller. The new one fires
        // after retryDelayMillis.
        controller.cancelExpiryTimer();
        // Fails the show if the ad does not report back in time
        (controller.expiryTimer = new Timer()).schedule(new ShowTimeoutTask(controller), controller.retryDelayMillis);
        // The timer is armed before showAd, so a show that never reports back still fails with
        // -20013. A false return fails at once with -20012.
        if (!this.adapter.showAd(this.activity)) {
            controller.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
