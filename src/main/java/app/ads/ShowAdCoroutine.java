package app.ads;

import android.view.ViewGroup;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that shows a banner in the given container and reports to the callback if the show
 * call returns false.
 */
public final class ShowAdCoroutine extends Z4.i_2 implements Function2 {
    public final AdPlatformAdapter host;
    public final MyAngleSingleActivity activity;
    public final ViewGroup container;
    public final BannerShowLoader callback;

    public ShowAdCoroutine(AdPlatformAdapter host, MyAngleSingleActivity activity, ViewGroup container, BannerShowLoader callback, X4.b_2 continuation) {
        super(2, continuation);
        this.host = host;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final X4.b_2<Unit> create(Object scope, X4.b_2<?> continuation) {
        // The scope is not used. The copy only carries the host, activity, container and callback.
        return (X4.b_2<Unit>) (X4.b_2) new ShowAdCoroutine(this.host, this.activity, this.container, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowAdCoroutine) (Object) create((q5.I_2) scope, (X4.b_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Y4.a_2 coroutineSingletons = Y4.a_2.COROUTINE_SUSPENDED;
        T4.q_2.b(result);
        ViewGroup container = this.container;
        // Only a false return is reported, as -20012. An exception from showBanner is not caught
        // here.
        if (!this.host.showBanner(this.activity, container)) {
            this.callback.reportError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
