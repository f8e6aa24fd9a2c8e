package analytics.session;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.e_2;
import com.google.gson.g_2;
import com.google.gson.j_2;

import support.Clock;
import support.Prefs;

/**
 * Sends register and install once, until an install timestamp is stored.
 */
public final class InstallTask extends SdkModule {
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

    /**
     * A true result is cached in memory. While false, Prefs is read again on every call.
     */
    public static boolean isInstalled() {
        if (installed) {
            return true;
        }
        boolean hasRecord = Prefs.getLong("nYTqytKy", 0L) > 0L;
        installed = hasRecord;
        return hasRecord;
    }

    @Override
    public final g_2 buildConfig(Context context) {
        e_2 jsonArray = new e_2();
        try {
            j_2 jsonObject = new j_2();
            jsonObject.h("lycm", "register");
            jsonObject.g(-1, "nmn5");
            addTimestamp(jsonObject, Clock.now());
            jsonArray.f(jsonObject);
            j_2 jsonObject2 = new j_2();
            jsonObject2.h("lycm", "install");
            long installTime = 0;
            try {
                PackageManager packageManager = context.getPackageManager();
                // firstInstallTime stays 0 if the package lookup fails.
                installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Throwable unused) {
            }
            jsonObject2.g(installTime, "y05s");
            addTimestamp(jsonObject2, Clock.now());
            jsonArray.f(jsonObject2);
        } catch (Throwable unused2) {
        }
        return jsonArray;
    }
}
