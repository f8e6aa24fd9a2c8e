/*
 * Static pass-throughs that read window insets for type mask 2 and fetch the newest process exit
 * record.
 */
package app.dispatch;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;

import java.util.List;

public final class NavigationInsetsHelper {
    public static Insets getNavigationBarInsets(WindowInsets insets) {
        return insets.getInsets(2);
    }

    public static List getHistoricalExitReasons(ActivityManager manager, String processName) {
        // The string is passed as the package name, pid 0 matches every process, and the list
        // holds at most one record.
        return manager.getHistoricalProcessExitReasons(processName, 0, 1);
    }
}
