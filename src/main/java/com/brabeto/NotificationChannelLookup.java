/*
 * Fetches the default_channel_id channel, the same id DefaultChannelFactory uses; TaskManager
 * creates the channel when this returns null.
 */
package com.brabeto;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelLookup {
    public static NotificationChannel getDefaultChannel(NotificationManager nm) {
        return nm.getNotificationChannel("default_channel_id");
    }
}
