/*
 * A thin factory holding the Context. Each GetBuilder call makes a new builder, so builders are
 * never shared. On Android 8 and later, channelId must name a channel the app has created, or the
 * notification is not shown.
 */
package journey.puzzle.blast.block.app;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import journey.puzzle.blast.block.R;

/**
 * Builds the app's push notifications: the builder comes with the small icon, title and text on
 * the given channel; callers add the rest (sound, colour, style, intent).
 */
public class Notification {
    private final Context context;

    public Notification(Context context) {
        this.context = context;
    }

    public NotificationCompat.Builder GetBuilder(String title, String body, String channelId) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_ic_bg)
                .setContentTitle(title)
                .setContentText(body);
    }
}
