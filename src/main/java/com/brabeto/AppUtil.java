/*
 * Caches this app's version code, version name and first install time from PackageManager in
 * static fields, which are loaded on demand through getAppInstallTime.
 */
package com.brabeto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class AppUtil {
    private static String AppVersionName = "";
    private static int AppVersionCode = 0;
    private static long AppInstallTime = 0;

    public static long getAppInstallTime(Context context) {
        // Zero means not loaded yet, so each call repeats the lookup until a nonzero time is read;
        // a null context or a failed lookup returns 0.
        if (AppInstallTime == 0) {
            getVersionInfo(context);
        }
        return AppInstallTime;
    }

    private static void getVersionInfo(Context context) {
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Code and name are stored only the first time a nonzero or nonempty value is
                // seen, while install time is overwritten on every lookup.
                if (AppVersionCode == 0 && packageInfo.versionCode != 0) {
                    AppVersionCode = packageInfo.versionCode;
                }

                if (TextUtils.isEmpty(AppVersionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                    AppVersionName = packageInfo.versionName;
                }
                AppInstallTime = packageInfo.firstInstallTime;
            } catch (Throwable ignored) {
            }
        }
    }

}
