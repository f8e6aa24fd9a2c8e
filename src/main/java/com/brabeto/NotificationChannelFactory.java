/*
 * Builds notification channels: one with a caller-given id, a shared title and default importance,
 * and one with a fixed availability id, the caller's text as its visible name, and high
 * importance.
 */
package com.brabeto;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id) {
        return new NotificationChannel(id, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createGmsChannel(String desc) {
        return new NotificationChannel("com.google.android.gms.availability", desc, NotificationManager.IMPORTANCE_HIGH);
    }

}
