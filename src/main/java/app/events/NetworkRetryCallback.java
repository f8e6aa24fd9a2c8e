package app.events;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import permissions.PermissionChecker;

/**
 * Network callback that triggers a delayed retry when available.
 */
public final class NetworkRetryCallback extends ConnectivityManager.NetworkCallback {
    public final Context context;

    public final long registeredMillis;

    /**
     * registeredMillis must come from System.currentTimeMillis, because onAvailable compares it
     * against that clock.
     */
    public NetworkRetryCallback(long registeredMillis, Context context) {
        this.registeredMillis = registeredMillis;
        this.context = context;
    }

    @Override
    public final void onAvailable(@NonNull Network network) {
        final long currentTimeMillis = System.currentTimeMillis();
        // ignore callbacks arriving within 2 seconds of registration
        if (currentTimeMillis - registeredMillis < 2000) {
            return;
        }
        final AdRetryManager adRetryManager = AdRetryManager.INSTANCE;
        final Context context = this.context;
        // A retry is queued only when the permission check passes, with a 2000 ms delay and code
        // -103.
        if (PermissionChecker.isGranted(context)) {
            final RetryTask retryTask = new RetryTask(adRetryManager, 2000, -103);
            adRetryManager.executor.execute(retryTask);
        }
    }
}
