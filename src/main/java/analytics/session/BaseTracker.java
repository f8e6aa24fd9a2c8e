package analytics.session;

import android.content.Context;

import com.google.gson.g_2;
import com.google.gson.j_2;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseTracker {
    /**
     * Shared by all trackers; the copy-on-write set allows iteration while keys are added.
     */
    public static final CopyOnWriteArraySet<String> registeredKeys = new CopyOnWriteArraySet<>();
    public g_2 jsonConfig;

    public static void addTimestamp(j_2 params, long timestamp) {
        // Each call adds a fresh random 16-character id.
        params.h("k3f5", SessionUtils.generateRandomId());
        params.g(timestamp, "timestamp");
    }

    /**
     * Off by default; subclasses override it to opt in.
     */
    public boolean isSupported() {
        return false;
    }

    public abstract boolean isReady();

    public abstract String getKey();

    public abstract void setEnabled(boolean status);

    public abstract int getPriority();

    public abstract g_2 buildConfig(Context context);
}
