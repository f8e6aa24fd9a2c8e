/*
 * Resumes AdWaterfall.load after a suspension. The resumed value goes into result, and the frame
 * is marked. load is then called on loader with this frame, so it continues from label rather than
 * starting over.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for AdWaterfall.load; owner keeps the waterfall across suspension.
 */
public final class WaterfallLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AdWaterfall owner;
    public final AdWaterfall loader;

    public WaterfallLoadContinuation(AdWaterfall loader, ContinuationImpl completion) {
        super(completion);

        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed before load is re-entered.
        this.label |= Integer.MIN_VALUE;

        return loader.load(this);
    }
}
