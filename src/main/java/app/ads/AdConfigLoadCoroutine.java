/*
 * A hand-written suspend lambda whose body is one suspending call: AdConfigManager.load with the
 * context and force flag. label records whether that call has started, so a resume finishes the
 * body instead of calling load again.
 */
package app.ads;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body of the config load that AdSdkInitializer starts: AdConfigManager.load. */
public final class AdConfigLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final boolean force;
    public int label;

    public AdConfigLoadCoroutine(Context context, Continuation continuation) {
        // The two-argument form always forces the fetch.
        this(context, true, continuation);
    }

    public AdConfigLoadCoroutine(Context context, boolean force, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.force = force;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        // Each create or invoke builds a fresh instance, so every run starts with label 0.
        return (Continuation<Unit>) (Continuation) new AdConfigLoadCoroutine(this.context, this.force, continuation);
    }

    @Override
    public final Object invoke(Object o, Object continuation) {
        return new AdConfigLoadCoroutine(this.context, this.force, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so that when load suspends and later resumes this object,
                // invokeSuspend takes case 1.
                this.label = 1;
                Object loaded = AdConfigManager.INSTANCE.load(this.context, this.force, this);
                if (loaded == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return loaded;
                }
                break;
            case 1:
                // On resume, a failure inside load arrives as the result and is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
