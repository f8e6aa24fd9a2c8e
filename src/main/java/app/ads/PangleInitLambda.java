/*
 * Runs as a Kotlin suspend lambda that starts the Pangle SDK. create copies the captured listener
 * and network into a fresh instance for each launch, and invoke runs that instance's body at once.
 * Every outcome goes to the listener's owner through reportInit: false when there is no
 * application context, otherwise whatever Pangle's init callback reports. The body never suspends,
 * so it returns Unit as soon as the callback is handed to Pangle.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import appcore.AppContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts the Pangle SDK and reports the outcome to the registry entry.
 */
public final class PangleInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdAdapter.Listener listener;
    public final PangleBidding network;

    public PangleInitLambda(AdAdapter.Listener listener, PangleBidding network, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.network = network;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PangleInitLambda(this.listener, this.network, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PangleInitLambda) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resume value is rethrown here, before any work starts.
        ResultKt.throwOnFailure(result);
        Context context = AppContext.getContext();
        if (context == null) {
            listener.owner.reportInit(false, "init fail: context is null");
            return Unit.INSTANCE;
        }
        // The count grows only once a context exists, so a missing context leaves the attempt
        // count unchanged.
        network.attempts++;
        PAGConfig config = new PAGConfig.Builder().appId("").debugLog(AdConfigHolder.debugEnabled).build();
        PAGSdk.init(context, config, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                listener.owner.reportInit(true, "");
            }

            @Override
            public void fail(int code, String message) {
                listener.owner.reportInit(false, message);
            }
        });
        return Unit.INSTANCE;
    }
}
