/*
 * Continuation frame for InstallModule.install: on resume it stores the result, marks its label
 * and calls install on its owner with itself.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class SuspendResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public InstallModule module;
    public Object result;
    public int label;
    public final InstallModule owner;

    public SuspendResultContinuation(InstallModule installModule, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = installModule;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit tells install that this frame is being resumed, so it continues from the
        // saved label rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.install(this);
    }
}
