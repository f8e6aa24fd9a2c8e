/*
 * Saved-state frame for the suspending InstallModule.install call; its fields carry the iterator,
 * current element and outer module across suspensions.
 */
package app.ads;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class IterateContinuation extends ContinuationImpl {
    public Object iterResult;
    public InstallModule outer;
    public int state;
    public Iterator iterator;
    public Object current;
    public final InstallModule strategy;

    public IterateContinuation(final InstallModule strategy, final ContinuationImpl continuation) {
        super(continuation);
        this.strategy = strategy;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object iterResult) {
        this.iterResult = iterResult;
        // The sign bit flags this frame as resuming before install is re-entered with it.
        this.state |= Integer.MIN_VALUE;
        return this.strategy.install(this);
    }
}
