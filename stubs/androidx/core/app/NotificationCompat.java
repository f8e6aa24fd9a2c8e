// Stand-in for androidx.core's NotificationCompat under the names the code calls: l_2 is the
// Builder (fields A notification, e title, f text, g content intent, j priority, p group, s colour,
// t visibility; c sets a flag, d the sound, e the style, a builds, b limits a text's length), and
// Builder is the same under its own name; n_2 is a big-text style. Building gives a framework
// android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static class l_2 {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        private final Context context;
        private final String channelId;
        private n_2 style;
        public final Notification A = new Notification();
        public CharSequence e;
        public CharSequence f;
        public PendingIntent g;
        public int j;
        public String p;
        public int s;
        public int t;

        public l_2(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            A.when = System.currentTimeMillis();
        }

        public static CharSequence b(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
                return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return text;
        }

        public void c(int flag, boolean on) {
            A.flags = on ? A.flags | flag : A.flags & ~flag;
        }

        @SuppressWarnings("deprecation")
        public void d(Uri sound) {
            A.sound = sound;
            A.audioStreamType = Notification.STREAM_DEFAULT;
        }

        public void e(n_2 style) {
            this.style = style;
        }

        @SuppressWarnings("deprecation")
        public Notification a() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(A.when)
                    .setSmallIcon(A.icon)
                    .setContentTitle(e)
                    .setContentText(f)
                    .setContentIntent(g)
                    .setPriority(j)
                    .setGroup(p)
                    .setColor(s)
                    .setVisibility(t)
                    .setSound(A.sound, A.audioStreamType)
                    .setAutoCancel((A.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            if (style != null) {
                builder.setStyle(new Notification.BigTextStyle());
            }
            return builder.build();
        }
    }

    public static class Builder extends l_2 {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            A.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            e = b(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            f = b(text);
            return this;
        }

        public Builder setSound(Uri sound) {
            d(sound);
            return this;
        }

        public Builder setStyle(n_2 style) {
            e(style);
            return this;
        }

        public Notification build() {
            return a();
        }
    }

    public static class n_2 {
    }
}
