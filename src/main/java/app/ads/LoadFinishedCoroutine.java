/*
 * Coroutine body that, when started, tells an AdEventReporter that the load is ready. create and
 * invoke each build a fresh instance bound to the given continuation and drop the scope argument.
 * invokeSuspend makes the single report without suspending.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadFinishedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdEventReporter reporter;

    public LoadFinishedCoroutine(AdEventReporter adEventReporter, Continuation completion) {
        super(2, completion);

        this.reporter = adEventReporter;
    }

    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadFinishedCoroutine(reporter, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return new LoadFinishedCoroutine(reporter, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failure passed in is rethrown, so reportReady runs only on a normal start.
        ResultKt.throwOnFailure(obj);

        reporter.reportReady();
        return Unit.INSTANCE;
    }
}
