/*
 * Static helpers over an Android Context: the application context, falling back to the given
 * context when that is null, and the package's versionName and versionCode from the package
 * manager, which become "" and 0 when the lookup throws.
 */
package support;

import android.content.Context;

/** The application context and the package's version, read from the package manager. */
public final class AppInfo {
    public static Context getAppContext(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
