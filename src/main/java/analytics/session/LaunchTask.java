/*
 * Task for a standalone launch event, ready 3 hours after the time stored under k_AALw7m or when
 * isSameDay reports false. Its key combines a prefix with a GMT-5 day code computed once, like
 * InteractLaunchTask's, and isSupported returns the retry flag that isReady sets.
 */
package analytics.session;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

import support.Clock;
import support.Prefs;

public final class LaunchTask extends BaseTracker {
    public String tag;
    public boolean retry;
    public static final int initialValue = 0;

    @Override
    public final int getPriority() {
        return 980;
    }

    @Override
    public final boolean isReady() {

        long now = System.currentTimeMillis();
        long lastTime = Prefs.getLong("k_AALw7m", 0L);
        long deltaDuration = Math.abs(now - lastTime);
        boolean isDifferentDate = !SessionUtils.isSameDay(now, lastTime);
        long interval = 10800000L;//3h

        // Past 3 hours the task is ready without touching retry. Otherwise it is ready only when
        // isSameDay is false, and then retry is set if a time had been stored. Example: stored 1
        // hour ago with isSameDay false gives ready and retry true. With nothing stored, lastTime
        // is 0, which passes the 3-hour check first.
        if (deltaDuration >= (interval)) {
            return true;
        }

        if (!isDifferentDate) {
            return false;
        }


        if (lastTime != 0L) {
            retry = true;
        }
        return true;
    }

    @Override
    public final void setEnabled(boolean value) {
        if (value) {
            Prefs.putLong("k_AALw7m", System.currentTimeMillis());
        }
    }

    @Override
    public final String getKey() {
        // Built once and cached in tag, so it does not follow later day changes.
        if (this.tag == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("GNXDe_cD");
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
            tag = sb.toString();
        }
        return this.tag;
    }

    @Override
    public final JsonElement buildConfig(Context context) {
        // Returns one object rather than an array, unlike the other tasks.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lycm", "launch");
        addTimestamp(jsonObject, Clock.now());
        return jsonObject;
    }


    @Override
    public final boolean isSupported() {
        return retry;
    }
}
