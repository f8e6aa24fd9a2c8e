/*
 * Runs one of five deferred calls chosen by kind, using target, argument and extra. The default
 * branch delivers a Retrofit response, turning it into a failure if the call was canceled in the
 * meantime.
 */
package app.dispatch;

import app.events.AdRetryManager;
import analytics.session.BaseTracker;

import android.content.Context;

import com.inmobi.media.D5_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

public final class NetworkTaskRunnable implements Runnable {
    public final Object argument;
    public final Object extra;
    public final Object target;

    public final int kind;

    public NetworkTaskRunnable(Object target, Object argument, Object extra, int kind) {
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
                D5_2.d((D5_2) this.target, (String) this.argument, (String) this.extra);
                return;
            case 1:
                ((AdRetryManager) this.target).handleResult((com.google.gson.JsonElement) this.argument, (BaseTracker) this.extra);
                return;
            case 2:
                com.applovin.impl.sdk.m_2.b((com.applovin.impl.sdk.m_2) this.target, (com.applovin.impl.sdk.ad.b_2) this.argument,
                        (Context) this.extra);
                return;
            case 3:
                com.applovin.impl.z1_2.b((com.applovin.impl.z1_2) this.target, (com.applovin.impl.y1_2) this.argument,
                        (List) this.extra);
                return;
            // Cancellation is checked at delivery time, not when the response arrived. A call
            // canceled in between gets onFailure with an IOException reading Canceled, and the
            // response in extra is never passed on. Any kind outside 0 to 3 lands here.
            default:
                Call call = (Call) this.target;
                boolean isCanceled = call.isCanceled();
                Callback callback = (Callback) this.argument;
                if (isCanceled) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, (Response) this.extra);
                    return;
                }
        }
    }
}
