/*
 * Continuation state for InstallModule.execute. Its fields hold values kept across suspension.
 * invokeSuspend stores the resumed result, sets the sign bit of resumeFlags and re-enters execute
 * with this continuation.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class SuspendContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public String name;
    public InstallModule owner;
    public Object result;
    public int resumeFlags;
    public int retry;
    public final InstallModule ownerRef;

    public SuspendContinuation(InstallModule installModule, ContinuationImpl continuation) {
        super(continuation);
        this.ownerRef = installModule;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.ownerRef.execute(null, this);
    }
}
