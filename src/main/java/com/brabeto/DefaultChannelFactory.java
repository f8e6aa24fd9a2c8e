/*
 * Builds the notification channel with id default_channel_id at default importance, which
 * TaskManager creates when that channel is missing.
 */
package com.brabeto;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class DefaultChannelFactory {
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("default_channel_id", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
