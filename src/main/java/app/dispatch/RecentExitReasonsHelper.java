/*
 * Fetches up to ten recent exit records, passing the string as the package name and pid 0 to match
 * every process.
 */
package app.dispatch;

import android.app.ActivityManager;

import java.util.List;

public final class RecentExitReasonsHelper {
    public static List getRecentHistoricalExitReasons(ActivityManager manager, String processName) {
        return manager.getHistoricalProcessExitReasons(processName, 0, 10);
    }
}
