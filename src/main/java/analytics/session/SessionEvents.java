package analytics.session;

import android.text.TextUtils;

import com.google.gson.j_2;

import java.util.UUID;

import app.core.Prefs;
import app.device.AdIdProvider;

public final class SessionEvents {
    /**
     * Elapsed-clock marks shared by the start and end tasks; -1 means unset.
     */
    public static volatile long lastSessionStart = -1L;
    public static volatile long lastSessionElapsed = -1L;

    public static j_2 buildSessionEvent(int action, long sessionStart, long sessionDuration, long activityStart, long holdingTime) {
        j_2 body = new j_2();

        try {
            // The id is created once and persisted; an empty stored value is generated again.
            String sessionId = Prefs.getString("NvgHretT", null);
            if (TextUtils.isEmpty(sessionId)) {
                String deviceId = AdIdProvider.provider.getId();
                String uuid = UUID.randomUUID().toString();
                if (!TextUtils.isEmpty(deviceId)) {
                    uuid = deviceId + "_" + uuid;
                }

                // 32 hex characters from the device id joined to a random UUID, or from the UUID
                // alone.
                sessionId = SessionUtils.md5Hex(uuid);
                Prefs.putString("NvgHretT", sessionId);
                SdkConfig config = SdkConfig.INSTANCE;
            }

            body.h("lycm", "session");
            body.g(action, "v7jm");
            body.h("aofh", sessionId + "_" + sessionStart + "_n3");
            body.h("guzt", sessionId + "_" + activityStart + "_n3");
            // Zero values, as in start events, are left out.
            if (sessionDuration > 0L) {
                body.g(sessionDuration, "fict");
            }

            if (holdingTime > 0L) {
                body.g(holdingTime, "il73");
            }
        } catch (Exception error) {
            // On failure the partly filled body is still returned.
            error.printStackTrace();
        }

        return body;
    }
}
