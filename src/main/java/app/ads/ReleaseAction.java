/*
 * Function0 that removes the cached ad of the TradPlusSplashAdapter it was built with, then
 * returns Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReleaseAction implements Function0 {
    public final TradPlusSplashAdapter owner;

    public ReleaseAction(TradPlusSplashAdapter splashAd) {
        this.owner = splashAd;
    }

    @Override
    public final Object invoke() {
        TradPlusSplashAdapter splashAd = owner;
        splashAd.removeCachedAd();
        return Unit.INSTANCE;
    }
}
