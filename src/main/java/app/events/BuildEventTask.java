package app.events;

import analytics.session.BaseTracker;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Task that builds an event object and dispatches it to the manager.
 */
public final class BuildEventTask implements Runnable {
    public final AdRetryManager manager;

    public final String adUnitId;

    public final JsonObject extras;

    public final long timestamp;

    public final boolean useAlternateKey;

    public BuildEventTask(AdRetryManager manager, boolean useAlternateKey, String adUnitId, JsonObject extras, long timestamp) {
        this.manager = manager;
        this.useAlternateKey = useAlternateKey;
        this.adUnitId = adUnitId;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final String adUnitId = this.adUnitId;
        // The timestamp is passed unchanged to BaseTracker.addTimestamp.
        final long cleanupDelay = this.timestamp;

        final AdRetryManager manager = this.manager;
        String alternateKey;
        if (this.useAlternateKey) {
            // The lycm value depends only on useAlternateKey.
            alternateKey = "xyra";
        } else alternateKey = "v0ka";
        JsonObject s;
        try {
            s = new JsonObject();
            s.addProperty("lycm", alternateKey);

            if (!TextUtils.isEmpty(adUnitId)) {
                s.addProperty("wf24", adUnitId);
            }
            final JsonObject extras = this.extras;
            if (extras != null) {
                final JsonObject extrasMap = extras;
                for (final String key : extrasMap.keySet()) {
                    // Empty keys and any "timestamp" extra are dropped so that addTimestamp alone
                    // sets it; other extras can overwrite lycm or wf24.
                    if (!TextUtils.isEmpty(key) && !"timestamp".equals(key)) {
                        final JsonElement value = (JsonElement) extrasMap.get(key);
                        if (value != null) {
                            s.add(key, value);
                        }
                    }
                }
            }
            BaseTracker.addTimestamp(s, cleanupDelay);
        } catch (Throwable e) {
            // Any failure drops the whole event instead of dispatching a partial object.
            e.printStackTrace();
            s = null;
        }
        if (s != null) manager.handleResult(s, null);
    }
}
