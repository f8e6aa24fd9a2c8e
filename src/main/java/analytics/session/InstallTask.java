/*
 * Task that reports the first run. It is ready while no install time is stored in Prefs. Its
 * config holds a register event and an install event carrying the package's first install time.
 * setEnabled(true) stores the current time, which makes isReady false from then on.
 */
package analytics.session;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import support.Clock;
import support.Prefs;

public final class InstallTask extends BaseTracker {
    /**
     * Caches only a true result. Once true, Prefs is not read again in this process, while a false
     * value is rechecked from Prefs on each call.
     */
    public static volatile boolean installed;

    @Override
    public final int getPriority() {
        return 1000;
    }

    @Override
    public final boolean isReady() {
        return !isInstalled();
    }

    @Override
    public final void setEnabled(boolean value) {
        if (value) {
            Prefs.putLong("nYTqytKy", System.currentTimeMillis());
        }
    }

    @Override
    public final String getKey() {
        return "P4kfhCuB";
    }

    public static boolean isInstalled() {
        if (installed) {
            return true;
        }
        boolean hasRecord = Prefs.getLong("nYTqytKy", 0L) > 0L;
        installed = hasRecord;
        return hasRecord;
    }

    @Override
    public final JsonElement buildConfig(Context context) {
        JsonArray jsonArray = new JsonArray();
        // A failure while building returns the events added so far, which may be none.
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lycm", "register");
            jsonObject.addProperty("nmn5", -1);
            addTimestamp(jsonObject, Clock.now());
            jsonArray.add(jsonObject);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("lycm", "install");
            // Stays 0 when the package lookup fails, so y05s is sent as 0 rather than left out.
            long installTime = 0;
            try {
                PackageManager packageManager = context.getPackageManager();
                installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Throwable unused) {
            }
            jsonObject2.addProperty("y05s", installTime);
            addTimestamp(jsonObject2, Clock.now());
            jsonArray.add(jsonObject2);
        } catch (Throwable unused2) {
        }
        return jsonArray;
    }
}
