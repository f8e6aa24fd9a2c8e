/*
 * Keeps what AdWaterfall.retry needs to resume after it suspends, and re-enters retry with itself
 * when resumed.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.AdItem;

/**
 * Suspension frame for AdWaterfall.retry; owner and step hold state across suspension.
 */
public final class SplashRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AdWaterfall owner;
    public AdItem step;
    public final AdWaterfall loader;

    public SplashRetryContinuation(AdWaterfall loader, ContinuationImpl completion) {
        super(completion);

        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as resumed. Under the Kotlin coroutine
        // convention, this lets retry continue with this frame instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;

        return loader.retry(this);
    }
}
