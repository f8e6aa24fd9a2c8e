package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Holds AdSdkBootstrap.runInit's state across suspension.
 */
public final class InitContinuation extends ContinuationImpl {
    public AdSdkBootstrap owner;
    public Object rawResult;
    public int flags;

    public InitContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.rawResult = obj;
        // The sign bit marks a resumption so runInit reuses this object.
        this.flags |= Integer.MIN_VALUE;
        AdSdkBootstrap ads = AdSdkBootstrap.instance;
        return AdSdkBootstrap.runInit(this);
    }
}
