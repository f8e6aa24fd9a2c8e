/*
 * Runs one of four deferred calls selected by kind, each taking up to three stored objects. Kinds
 * 0 to 2 pass target, argument and extra straight to static helpers, and the default branch
 * reports a failure to a Retrofit Callback.
 */
package app.dispatch;

import android.content.Context;

import com.applovin.impl.g4_2;
import com.inmobi.media.D5_2;

import http.AdLoadHelper;
import retrofit2.Callback;

import java.util.concurrent.Executor;

public final class ExecutorRunnable implements Runnable {
    public final Object argument;
    public final Object extra;
    public final Object target;

    public final int kind;

    public ExecutorRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                D5_2.e((D5_2) this.target, (String) this.argument, (String) this.extra);
                return;
            case 1:
                g4_2.a((g4_2) this.target, (Executor) this.argument, (g4_2.b_2) this.extra);
                return;
            case 2:
                com.applovin.impl.sdk.m_2.a((com.applovin.impl.sdk.m_2) this.target, (com.applovin.impl.sdk.ad.b_2) this.argument,
                        (Context) this.extra);
                return;
            // The failure is reported against the ExecutorCall held in the forwarding callback's
            // outer field, not against the forwarding callback itself. The extra field carries the
            // Throwable to report, and any kind other than 0 to 2 reaches this branch.
            default:
                AdLoadHelper.ExecutorCall call = ((AdLoadHelper.ExecutorCall.ForwardingCallback) this.target).outer;
                ((Callback) this.argument).onFailure(call, (Throwable) this.extra);
                return;
        }
    }
}
