/*
 * Offers two static helpers: one returns whatever the NotificationManager gives for the
 * fcm_default_channel id, and the other sets the battery-not-low requirement on a job builder.
 */
package com.brabeto;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;

public final class FcmChannelHelper {
    public static NotificationChannel getFcmDefaultChannel(NotificationManager nm) {
        return nm.getNotificationChannel("fcm_default_channel");
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean on) {
        builder.setRequiresBatteryNotLow(on);
    }

}
