/*
 * cachedId is the single source of truth, and both request and onAdIdReady touch it under the
 * callbacks lock. A callback therefore either sees the id at once or is queued before onAdIdReady
 * drains the queue. initialized flips only once in this class, so only the first request made
 * without an id submits the lookup.
 */
package identity;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch.IdLookupRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import support.AppInfo;
import support.Prefs;
import support.TaskExecutor;

/**
 * The device's advertising id. request looks it up once, off the main thread (IdLookupRunnable
 * kind 1), and every callback gets it on the main thread through onAdIdReady.
 */
public final class AdIdProvider {
    public static final AdIdProvider provider = new AdIdProvider();

    public volatile String cachedId;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    private final List<ResultCallback> callbacks = new ArrayList<>();

    public interface ResultCallback {
        void onResult(String id);
    }

    /** Non-empty and not the all-zero id given when ad tracking is limited. */
    public static boolean isValidId(String id) {
        // Zeros and hyphens are stripped, and the id passes only if something remains. "0a-00"
        // leaves "a" and passes.
        return !TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").isEmpty();
    }

    /** The resolved id, else the one stored by an earlier lookup, else "". */
    public String getId() {
        String id = cachedId;
        // An empty cachedId, such as before the lookup ends, falls back to the stored value.
        return TextUtils.isEmpty(id) ? Prefs.getString("B0EOmVGm7", "") : id;
    }

    /** Calls back at once when the id is known; otherwise queues the callback (null allowed). */
    public void request(Context context, ResultCallback callback) {
        String id;
        // Reading the id and queuing share one lock with the write and drain in onAdIdReady, so a
        // callback can't be queued after the drain and then left waiting.
        synchronized (callbacks) {
            id = cachedId;
            if (TextUtils.isEmpty(id) && callback != null) {
                callbacks.add(callback);
            }
        }
        if (!TextUtils.isEmpty(id)) {
            if (callback != null) {
                callback.onResult(id);
            }
        } else if (initialized.compareAndSet(false, true)) {
            TaskExecutor.submit(new IdLookupRunnable(1, this, AppInfo.getAppContext(context)));
        }
    }

    public void onAdIdReady(String id) {
        List<ResultCallback> ready;
        synchronized (callbacks) {
            cachedId = id;
            // The list is copied and cleared inside the lock, so the callbacks run outside it and
            // may call request again without blocking.
            ready = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ResultCallback callback : ready) {
            // A throwing callback is caught here, so the rest still get the id.
            try {
                callback.onResult(id);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
