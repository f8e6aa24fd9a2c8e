package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the state of the SDK start's config load (AdConfigManager.load) across suspension.
 */
public final class InitContinuation extends ContinuationImpl {
    public AdConfigManager owner;
    public Object rawResult;
    public int flags;

    public InitContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.rawResult = obj;
        // The sign bit marks a resumption so the load reuses this object.
        this.flags |= Integer.MIN_VALUE;
        return AdConfigManager.INSTANCE.load(AdSdkInitializer.appContext, true, this);
    }
}
