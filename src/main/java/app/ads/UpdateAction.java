/*
 * A Kotlin no-argument function object: invoking it calls removeLoadingPlacement on its wrapper
 * and returns Unit, so Java code can supply a () -> Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run when a TopOn interstitial's creative check ends: its placement leaves TopOn's loaded set.
 */
public final class UpdateAction implements Function0<Unit> {
    public final InterstitialAdWrapper wrapper;

    public UpdateAction(InterstitialAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public Unit invoke() {
        wrapper.removeLoadingPlacement();
        return Unit.INSTANCE;
    }
}
