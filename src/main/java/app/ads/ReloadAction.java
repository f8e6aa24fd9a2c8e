package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handed to the load gate. Invoking it clears the adapter's cached splash ad.
 */
public final class ReloadAction implements Function0 {
    public final TopOnSplashAdapter owner;

    public ReloadAction(TopOnSplashAdapter adapter) {
        this.owner = adapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.clearCachedAd();
        return Unit.INSTANCE;
    }
}
