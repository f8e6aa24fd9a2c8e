/*
 * A no-argument Kotlin function that, each time it is invoked, calls evictFromCache on the
 * TradPlus rewarded adapter it was built with and then returns Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run when a TradPlus rewarded ad's creative check ends: its unit leaves TradPlus's loaded set.
 */
public final class RewardShowAction implements Function0<Unit> {
    public final TradPlusRewardAdapter owner;

    public RewardShowAction(TradPlusRewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        owner.evictFromCache();
        return Unit.INSTANCE;
    }
}
