package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Completion action that drops the wrapper's cached banner.
 */
public final class ShowCallback implements Function0 {
    public final BannerAdWrapper2 owner;

    public ShowCallback(BannerAdWrapper2 bannerAdWrapper) {
        this.owner = bannerAdWrapper;
    }

    @Override
    public final Object invoke() {
        this.owner.removeFromCache();
        return Unit.INSTANCE;
    }
}
