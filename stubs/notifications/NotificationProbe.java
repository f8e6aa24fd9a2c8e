// Stand-in for androidx.core's NotificationManagerCompat under the names the code calls: field
// notificationManager is the framework NotificationManager, and ProbeUtil.isEnabled asks it
// whether notifications are enabled.
package notifications;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationProbe {
    public final NotificationManager notificationManager;

    public NotificationProbe(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static class ProbeUtil {
        public static boolean isEnabled(NotificationManager notificationManager) {
            return notificationManager.areNotificationsEnabled();
        }
    }
}
