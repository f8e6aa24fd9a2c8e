package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action handed to the load guard. Running it marks the interstitial as shown.
 */
public final class ShowAction implements Function0 {
    public final InterstitialController owner;

    public ShowAction(InterstitialController owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.markShown();
        return Unit.INSTANCE;
    }
}
