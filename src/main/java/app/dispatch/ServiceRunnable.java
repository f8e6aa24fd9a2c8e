/*
 * Runs one of eight single-object tasks chosen by kind. Kind 2 starts a tracking request and turns
 * any start failure into an onFailed callback. Kind 6 gives up on a messaging intent that took too
 * long by logging it and completing its pending task with null.
 */
package app.dispatch;

import android.content.Context;
import android.net.Network;
import android.util.Log;

import com.applovin.impl.s3_2;
import com.applovin.impl.y3_2;
import com.inmobi.media.S2_2;
import com.inmobi.media.w5_2;
import com.tp.adx.sdk.tracking.InnerTrackingManager;
import com.tp.adx.sdk.util.InnerLog;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import tracking.TrackingRequest;

public final class ServiceRunnable implements Runnable {
    public final Object target;

    public final int kind;

    public ServiceRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                S2_2.b((Network) this.target);
                return;
            case 1:
                w5_2.d((w5_2) this.target);
                return;
            case 2:
                TrackingRequest trackingRequest = (TrackingRequest) this.target;
                // Any Throwable from start is caught, and the listener receives code 2 with the
                // error message, which may be null. Without a callback nothing is logged or
                // reported; with a callback but no listener, only the log line is written.
                try {
                    trackingRequest.start(trackingRequest.payload);
                    return;
                } catch (Throwable error) {
                    String message = error.getMessage();
                    if (trackingRequest.callback != null) {
                        InnerLog.d("request start error");
                        InnerTrackingManager.InnerTrackingListener innerTrackingListener = trackingRequest.callback.val$a;
                        if (innerTrackingListener != null) {
                            innerTrackingListener.onFailed(2, message);
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 3:
                com.applovin.impl.c1_2.c((Context) this.target);
                return;
            case 4:
                s3_2.e((s3_2) this.target);
                return;
            case 5:
                y3_2.s((y3_2) this.target);
                return;
            case 6:
                com.google.firebase.messaging.S_2.a_2 pending = (com.google.firebase.messaging.S_2.a_2) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + pending.a.getAction() + " finishing.");
                // trySetResult leaves an already completed task unchanged, so this timeout does
                // not fail if processing finished first.
                pending.b.trySetResult(null);
                return;
            // Reached by kind 7 and by any unknown kind.
            default:
                MRAIDPresenter.e((MRAIDPresenter) this.target);
                return;
        }
    }
}
