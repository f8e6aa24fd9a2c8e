/*
 * Builds a JSON event whose lycm field depends only on coded. It adds the event id under wf24 when
 * the id is non-empty, copies the extras except any timestamp key, stamps the event through
 * BaseTracker.addTimestamp, and hands it to the manager's handleResult. If any step throws, the
 * event is dropped and handleResult is not called.
 */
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

    public final String eventId;

    public final JsonObject extras;

    public final long timestamp;

    public final boolean coded;

    public BuildEventTask(AdRetryManager manager, boolean coded, String eventId, JsonObject extras, long timestamp) {
        this.manager = manager;
        this.coded = coded;
        this.eventId = eventId;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final String eventId = this.eventId;

        final AdRetryManager manager = this.manager;
        String type;
        if (this.coded) {
            // The lycm value depends only on coded.
            type = "xyra";
        } else type = "v0ka";
        JsonObject event;
        try {
            event = new JsonObject();
            event.addProperty("lycm", type);

            if (!TextUtils.isEmpty(eventId)) {
                event.addProperty("wf24", eventId);
            }
            final JsonObject extras = this.extras;
            if (extras != null) {
                for (final String key : extras.keySet()) {
                    // Keys that are empty or named timestamp are skipped, so extras cannot supply
                    // a field by that name.
                    if (!TextUtils.isEmpty(key) && !"timestamp".equals(key)) {
                        final JsonElement value = extras.get(key);
                        if (value != null) {
                            event.add(key, value);
                        }
                    }
                }
            }
            // The timestamp is passed unchanged to BaseTracker.addTimestamp.
            BaseTracker.addTimestamp(event, this.timestamp);
        } catch (Throwable e) {
            e.printStackTrace();
            // Setting the event to null here is what keeps a partly built event from reaching
            // handleResult below.
            event = null;
        }
        // This task always passes null as the second argument.
        if (event != null) manager.handleResult(event, null);
    }
}
