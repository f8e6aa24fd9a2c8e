/*
 * Returns the user-visible release string, not the numeric SDK level.
 */
package device;

import android.os.Build;

/** The OS release reported with each upload (param rvle). */
public final class DeviceUtil {
    public static String getDeviceInfo() {
        return Build.VERSION.RELEASE;
    }
}
