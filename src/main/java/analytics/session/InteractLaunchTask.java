/*
 * Task for a periodic interact_launch event that can also carry a launch event. Readiness is based
 * on the time stored under uM65upzC. isReady decides whether to fire and, through shouldLaunch,
 * whether buildConfig adds the launch event. buildConfig creates a LaunchTask unless tracking is
 * disabled. setEnabled(true) records the send time and, once a LaunchTask exists, also writes the
 * timestamp that LaunchTask.isReady reads, which restarts that task's interval.
 */
package analytics.session;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

import support.Clock;
import support.Prefs;

public final class InteractLaunchTask extends BaseTracker {
    public LaunchTask launchTask;

    public String key;

    public boolean shouldLaunch;
    public static final int initialValue = 0;

    @Override
    public final int getPriority() {
        return 950;
    }

    @Override
    public final boolean isReady() {
        long time = System.currentTimeMillis();
        long lastTime = Prefs.getLong("uM65upzC", 0L);
        // Ready once 4 hours have passed or isSameDay is false; shouldLaunch becomes true only
        // when isSameDay is false. Example: last send 5 hours ago on the same day gives ready with
        // shouldLaunch false. With nothing stored, lastTime is 0, so the gap exceeds 4 hours. When
        // this returns false, shouldLaunch keeps its previous value.
        long deltaDuration = Math.abs(time - lastTime);
        boolean isDifferentDate = !SessionUtils.isSameDay(time, lastTime);
        long interval = 14400000L;//4h
        if (deltaDuration >= interval) {
            shouldLaunch = isDifferentDate;
            return true;
        }

        if (isDifferentDate) {
            shouldLaunch = true;
            return true;
        }

        return false;
    }

    @Override
    public final void setEnabled(boolean value) {
        if (value) {
            Prefs.putLong("uM65upzC", System.currentTimeMillis());
            if (launchTask != null) {
                Prefs.putLong("k_AALw7m", System.currentTimeMillis());
            }
        }
    }

    @Override
    public final String getKey() {
        // Computed once per object, as a prefix plus a toDayCode value for the current clock time
        // in a GMT-5 calendar, so the key stays fixed for this object even after that day ends.
        // The time zone is cached in SdkConfig and shared with LaunchTask.
        if (this.key == null) {
            StringBuilder sb = new StringBuilder("KHMA_0kS");
            long currentMs = Clock.now();
            Calendar instance = Calendar.getInstance();
            SdkConfig config = SdkConfig.INSTANCE;
            if (config.timeZone == null) {
                TimeZone timeZone = null;
                String zoneId = "GMT-5";
                if (!TextUtils.isEmpty(zoneId)) {
                    try {
                        timeZone = TimeZone.getTimeZone(zoneId);
                    } catch (Throwable throwable) {

                    }
                }
                config.timeZone = timeZone;
            }
            instance.setTimeZone(config.timeZone);
            long dayCode = SessionUtils.toDayCode(instance, currentMs);
            sb.append(dayCode);
            key = sb.toString();
        }
        return this.key;
    }

    @Override
    public final JsonElement buildConfig(Context context) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lycm", "interact_launch");
            addTimestamp(jsonObject, Clock.now());
            jsonArray.add(jsonObject);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The launch event is added only when the last isReady call set shouldLaunch and a
        // LaunchTask exists. When TrackingSdk.disabled is true, no task is created and only
        // interact_launch is sent.
        if (shouldLaunch) {
            try {
                if (launchTask == null) {
                    LaunchTask task = null;
                    if (!TrackingSdk.disabled) {
                        task = new LaunchTask();
                        // With retry false, this task's isSupported reports false.
                        task.retry = false;
                    }
                    launchTask = task;
                }
                if (launchTask != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("lycm", "launch");
                    addTimestamp(jsonObject, Clock.now());
                    jsonArray.add(jsonObject);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return jsonArray;
    }
}
