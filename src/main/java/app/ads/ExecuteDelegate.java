/*
 * Wraps a TradPlusNativeAdapter as a no-argument Kotlin function: each invoke calls
 * removeFromCache on the held adapter and returns Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 调用 {@link TradPlusNativeAdapter#removeFromCache()} 的 Function0
 */
public final class ExecuteDelegate implements Function0 {

    public final TradPlusNativeAdapter target;

    public ExecuteDelegate(TradPlusNativeAdapter adapter) {
        this.target = adapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.target.removeFromCache();
        return Unit.INSTANCE;
    }
}
