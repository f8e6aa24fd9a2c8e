/*
 * Base for trackers that report a key, a priority, an enabled switch, readiness and a JSON config
 * built from a Context. isSupported defaults to false, so a subclass must override it to report
 * support.
 */
package analytics.session;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseTracker {
    public static final CopyOnWriteArraySet<String> registeredKeys = new CopyOnWriteArraySet<>();
    public JsonElement jsonConfig;

    /**
     * Adds a fresh 16-character random id and the given timestamp to params, replacing any
     * existing values under those keys.
     */
    public static void addTimestamp(JsonObject params, long timestamp) {
        params.addProperty("k3f5", SessionUtils.generateRandomId());
        params.addProperty("timestamp", timestamp);
    }

    public boolean isSupported() {
        return false;
    }

    public abstract boolean isReady();

    public abstract String getKey();

    public abstract void setEnabled(boolean status);

    public abstract int getPriority();

    public abstract JsonElement buildConfig(Context context);
}
