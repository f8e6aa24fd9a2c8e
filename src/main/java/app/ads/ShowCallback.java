/*
 * When invoked, removes the owning TradPlus banner adapter's ad from its cache and returns Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowCallback implements Function0 {
    public final TradPlusBannerAdapter owner;

    public ShowCallback(TradPlusBannerAdapter bannerAdWrapper) {
        this.owner = bannerAdWrapper;
    }

    @Override
    public final Object invoke() {
        this.owner.removeFromCache();
        return Unit.INSTANCE;
    }
}
