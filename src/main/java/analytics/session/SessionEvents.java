/*
 * Shares in-memory session timing between the start and end tasks and builds the JSON body for
 * both kinds of session event.
 */
package analytics.session;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.UUID;

import identity.AdIdProvider;
import support.Prefs;

public final class SessionEvents {
    /**
     * Elapsed realtime of the open session's start, or -1 when none is open; volatile so a write
     * from one thread is seen by a task on another.
     */
    public static volatile long lastSessionStart = -1L;
    /**
     * Elapsed realtime of the last session end, or -1 once a new start has consumed it.
     */
    public static volatile long lastSessionElapsed = -1L;

    public static JsonObject buildSessionEvent(int action, long sessionStart, long sessionDuration, long activityStart, long holdingTime) {
        JsonObject body = new JsonObject();

        try {
            String sessionId = Prefs.getString("NvgHretT", null);
            // The id is made once and persisted, so later events reuse it. It hashes a random
            // UUID, prefixed with the AdIdProvider id when that is non-empty.
            if (TextUtils.isEmpty(sessionId)) {
                String deviceId = AdIdProvider.provider.getId();
                String uuid = UUID.randomUUID().toString();
                if (!TextUtils.isEmpty(deviceId)) {
                    uuid = deviceId + "_" + uuid;
                }

                sessionId = SessionUtils.md5Hex(uuid);
                Prefs.putString("NvgHretT", sessionId);
            }

            body.addProperty("lycm", "session");
            body.addProperty("v7jm", action);
            // Both keys join the persisted id with a wall-clock time, so every event for the same
            // session start shares the same session key.
            body.addProperty("aofh", sessionId + "_" + sessionStart + "_n3");
            body.addProperty("guzt", sessionId + "_" + activityStart + "_n3");
            // Zero or negative values are left out, so start events, which pass 0, carry no
            // duration fields.
            if (sessionDuration > 0L) {
                body.addProperty("fict", sessionDuration);
            }

            if (holdingTime > 0L) {
                body.addProperty("il73", holdingTime);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        return body;
    }
}
