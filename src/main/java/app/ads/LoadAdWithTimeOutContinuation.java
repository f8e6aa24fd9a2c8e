/*
 * Saved-state frame for AdManager.loadAdWithTimeout: on resume it stores the result, flags itself
 * as resuming and re-enters that method with itself as the continuation.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.mitavio.sdk.simplesdk.internal.SimpleAdLoadAndShowManager", f = "SimpleAdLoadAndShowManager.kt", l = { 293 }, m = "loadAdWithTimeOut")
public final class LoadAdWithTimeOutContinuation extends ContinuationImpl {
    // Holds the loading flag across the suspension so it survives re-entry.
    public AtomicBoolean isLoading;
    public Object result;
    public int labelState;

    public LoadAdWithTimeOutContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return AdManager.INSTANCE.loadAdWithTimeout(0, this);
    }
}
