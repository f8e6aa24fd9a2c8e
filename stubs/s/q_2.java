// Stand-in for androidx.core's NotificationManagerCompat under the names the code calls: field b
// is the framework NotificationManager, and q_2.a_2.a asks it whether notifications are enabled.
package s;

import android.app.NotificationManager;
import android.content.Context;

public class q_2 {
    public final NotificationManager b;

    public q_2(Context context) {
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static class a_2 {
        public static boolean a(NotificationManager notificationManager) {
            return notificationManager.areNotificationsEnabled();
        }
    }
}
