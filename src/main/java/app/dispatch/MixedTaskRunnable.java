/*
 * Runs one of nine deferred calls chosen by kind, most of which forward target and argument to a
 * static helper. Kind 4 sets up event storage and network monitoring for an AdRetryManager from a
 * context. Kind 6 completes a TaskCompletionSource with the result of FirebaseMessaging.a. The
 * second constructor fixes kind 7 for the image loader branch.
 */
package app.dispatch;

import app.events.AdRetryManager;
import app.events.EventDatabase;
import app.events.EventStore;
import app.events.NetworkMonitor;
import app.events.NetworkRetryCallback;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D5_2;
import com.inmobi.media.M0_2;
import com.inmobi.media.ca;
import com.inmobi.media.tc;
import com.vungle.ads.internal.util.ImageLoader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.pubnative.lite.sdk.utils.PNBitmapDownloader;

public final class MixedTaskRunnable implements Runnable {
    public final Object argument;
    public final Object target;

    public final int kind;

    public MixedTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                D5_2.a((D5_2) this.target, (String) this.argument);
                return;
            case 1:
                M0_2.a((M0_2) this.target, (ApplicationExitInfo) this.argument);
                return;
            case 2:
                ca.b((Function1) this.target, (ca) this.argument);
                return;
            case 3:
                tc.a((tc) this.target, (AdMetaInfo) this.argument);
                return;
            case 4:
                Context context;
                NetworkMonitor monitor;
                AdRetryManager manager = (AdRetryManager) this.target;
                EventStore store = manager.eventHolder.store;
                store.getClass();
                context = (Context) this.argument;
                // A new EventDatabase is created on every kind 4 run and replaces any earlier one
                // held by the store, with the context stored next to it. A null context still
                // reaches this constructor.
                store.database = new EventDatabase(context, "P8VBQKzp", null, 1);
                store.context = context;
                monitor = manager.networkMonitor;
                monitor.getClass();
                // The network callback is registered at most once per monitor. A callback that is
                // already set skips registration, and so does a null context.
                if (context != null && monitor.callback == null) {
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        if (connectivityManager != null) {
                            // The callback is assigned before registration, so if
                            // registerNetworkCallback throws, the field stays set and later runs
                            // will not try again.
                            monitor.callback = new NetworkRetryCallback(System.currentTimeMillis(), context);
                            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), monitor.callback);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // handleStatus runs whether registration succeeded, failed or was skipped, always
                // after storage has been set up.
                manager.handleStatus(-100);
                return;
            case 5:
                MaxFullscreenAdImpl.h((MaxFullscreenAdImpl) this.target, (String) this.argument);
                return;
            case 6:
                FirebaseMessaging messaging;
                TaskCompletionSource source;
                messaging = (FirebaseMessaging) this.target;
                messaging.getClass();
                source = (TaskCompletionSource) this.argument;
                // Any Exception from messaging.a fails the task instead of escaping run. Errors
                // are not caught.
                try {
                    source.setResult(messaging.a());
                } catch (Exception e2) {
                    source.setException(e2);
                }
                return;
            // This branch reverses the usual order: argument, a String, goes first and target, a
            // Function2, goes second.
            case 7:
                ImageLoader.b((String) this.argument, (Function2) this.target);
                return;
            // Reached by kind 8 and by any unknown kind.
            default:
                PNBitmapDownloader.b((PNBitmapDownloader) this.target, (Exception) this.argument);
                return;
        }
    }

    /**
     * Shortcut for kind 7 that takes the string argument first and the Function2 target second.
     */
    public MixedTaskRunnable(String argument, Function2 target) {
        this.kind = 7;
        this.argument = argument;
        this.target = target;
    }
}
