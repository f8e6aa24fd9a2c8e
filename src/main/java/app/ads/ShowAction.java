package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action handed to the load guard. Running it takes the interstitial's unit out of
 * TradPlus's loaded set.
 */
public final class ShowAction implements Function0 {
    public final TradPlusInterstitialAdapter owner;

    public ShowAction(TradPlusInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.evictFromCache();
        return Unit.INSTANCE;
    }
}
