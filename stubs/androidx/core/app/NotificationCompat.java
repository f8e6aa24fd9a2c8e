// Stand-in for androidx.core's NotificationCompat: the Builder's setters the code calls (titles and
// texts limited in length as androidx does), and n_2, a style the code sets (built as a big-text
// style). Building gives a framework android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;
    public static final int VISIBILITY_PUBLIC = 1;

    public static class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        private final Context context;
        private final String channelId;
        private n_2 style;
        private final Notification notification = new Notification();
        private CharSequence contentTitle;
        private CharSequence contentText;
        private PendingIntent contentIntent;
        private int priority;
        private String groupKey;
        private int color;
        private int visibility;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
        }

        private static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
                return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return text;
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            notification.flags = autoCancel ? notification.flags | Notification.FLAG_AUTO_CANCEL
                    : notification.flags & ~Notification.FLAG_AUTO_CANCEL;
            return this;
        }

        public Builder setColor(int argb) {
            color = argb;
            return this;
        }

        public Builder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder setGroup(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            notification.sound = sound;
            notification.audioStreamType = Notification.STREAM_DEFAULT;
            return this;
        }

        public Builder setStyle(n_2 style) {
            this.style = style;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(notification.when)
                    .setSmallIcon(notification.icon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setPriority(priority)
                    .setGroup(groupKey)
                    .setColor(color)
                    .setVisibility(visibility)
                    .setSound(notification.sound, notification.audioStreamType)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            if (style != null) {
                // Whatever style was set, this stub attaches an empty BigTextStyle, while androidx
                // applies the set style's own content.
                builder.setStyle(new Notification.BigTextStyle());
            }
            return builder.build();
        }
    }

    public static class n_2 {
    }
}
