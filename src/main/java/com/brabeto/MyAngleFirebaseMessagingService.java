/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. A push is dropped while the app is
 * in the foreground. Otherwise its title and body come from the notification part, or from string
 * resources named after the push_key in the data part. Receipt, and the hours since the previous
 * push, are reported to tracking. If the screen is on and unlocked, a notification is posted at
 * once; if not, the push is handed to TaskManager.addTask. Refreshed tokens are stored in the SDK
 * preferences.
 */
package com.brabeto;

import analytics.session.PayloadUtils;
import analytics.session.TrackingSdk;
import app.events.AdRetryManager;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import journey.puzzle.blast.block.MyAngleSingleActivity;
import journey.puzzle.blast.block.R;
import journey.puzzle.blast.block.app.Notification;

public class MyAngleFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Receives pushes that arrive while isScreenOn is false.
     */
    private TaskManager taskManager = new TaskManager();
    private NotifyResponse notifyResponse = new NotifyResponse();


    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // If either system service is unavailable, the device counts as not interactive, so the
        // push is handed to the task manager.
        if (pm == null || km == null) {
            return false;
        }

        boolean isScreenOn = pm.isInteractive();
        boolean isLocked = km.inKeyguardRestrictedInputMode();

        // 屏幕亮且未锁定则视为可交互
        return isScreenOn && !isLocked;
    }

    private void handleNow() {
        MyAngleUtil.OutputLog("Short lived task is done.");
    }


    /**
     * Posts a high-priority notification that opens MyAngleSingleActivity with the message id,
     * then runs the once-a-day report; when notifications are blocked it stores notify_enabled 0
     * and reports display_push_notification_fail instead.
     */
    private void immediatelyNotify(Context context, String messageid, String title, String body){
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Log.i("Unity", "Notification enabled:");
            String channelId = "default_channel_id";
            Intent intent = new Intent(this, MyAngleSingleActivity.class);
            // CLEAR_TOP closes any activities above an existing MyAngleSingleActivity in its task,
            // so the tap lands on that instance instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("messageid", messageid);
            // Derived from the clock, so it changes from second to second; it serves as both the
            // PendingIntent request code and the notification id, which keeps successive pushes
            // from replacing one another.
            int requestCode = (int)System.currentTimeMillis()/1000;
            // FLAG_IMMUTABLE states the PendingIntent's mutability, which recent Android versions
            // require.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Notification notification = new Notification(this);
            int color = ContextCompat.getColor(this, R.color.yellow);
            NotificationCompat.Builder notificationBuilder = notification.GetBuilder(title, body, channelId);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(color);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setSound(defaultSoundUri);
            // A group key unique to this notification keeps the system from bundling it with other
            // pushes.
            String tag = "push_"+System.currentTimeMillis();
            notificationBuilder.setGroup(tag);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setStyle(new NotificationCompat.n_2());
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, and the default channel is created
            // only when the lookup does not find it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = NotificationChannelLookup.getDefaultChannel(notificationManager);
                if (notificationChannel == null) {
                    notificationManager.createNotificationChannel(DefaultChannelFactory.createDefaultChannel());
                }
            }

            notificationManager.notify(requestCode, notificationBuilder.build());
            PayloadUtils.sendPayload("hcak", null, false);
            // Sends the notify report at most once per calendar day in the device's default time
            // zone. With no stored value the default 0 formats as 1970-01-01, which differs from
            // today, so the first notification shown reports and stores the current time; a second
            // one that same day finds sameDay true and sends nothing.
            long lastPushTs = MyAnglePref.getLong("notify_enabled_ts", 0);
            if (lastPushTs >= 0) {
                try {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date newDate = new Date();

                    Date last = new Date();
                    last.setTime(lastPushTs);
                    long currentTs = newDate.getTime();
                    String lastDay = format.format(last);
                    String currentDay = format.format(newDate);
                    boolean sameDay = lastDay.equals(currentDay);
                    // Requiring the stored time to be earlier than now means a clock set back to
                    // before the last report sends nothing.
                    if(lastPushTs < currentTs){
                        if(!sameDay){
                            PayloadUtils.sendNotifyReport();
                            MyAnglePref.putInt("notify_enabled", 1);
                            MyAnglePref.putLong("notify_enabled_ts", currentTs);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {
            Log.i("Unity", "Notification disable:");
            // Records that permission is off; it goes back to 1 only through the daily report
            // above.
            MyAnglePref.putInt("notify_enabled", 0);
            final JsonObject pushEventParams = TrackingSdk.createParams("no permission", null);
            AdRetryManager.INSTANCE.send("display_push_notification_fail", pushEventParams, 0L, false);
        }
    }

    /**
     * Create and show a simple notification with the given title and body.
     */
    private void sendNotification(String title,String body) {
        Intent intent = new Intent(this, MyAngleSingleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        MyAngleUtil.OutputLog("sendNotification Title:" + title);
        MyAngleUtil.OutputLog("sendNotification Body:" + body);
        final String channelId = getString(R.string.default_notification_channel_id);
        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final Notification notification = new Notification(this);
        NotificationCompat.Builder notificationBuilder =
                           notification.GetBuilder(title, body, channelId);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setColor(getResources().getColor(R.color.yellow));
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed, so this runs on every call.
            NotificationChannel notificationChannel = NotificationChannelFactory.createChannel(channelId);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 0 means each call replaces the notification that the previous call posted.
        notificationManager.notify(0, notificationBuilder.build());
    }
    /**
     * Called when the FCM registration token is refreshed.
     *
     * @param token The new token.
     */
    @Override
    public void onNewToken(String token) {
        MyAngleUtil.OutputLog("Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    /**
     * Stores the token in the SDK preferences.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        MyAngleUtil.setSdkPref("MessageToken", token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     *
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MyAngleUtil.OutputLog("onMessageReceived From: " + remoteMessage.getFrom());
        // The foreground check needs a current activity with an application context; without one,
        // the push is treated as a background push.
        try {
            if (MyAngleUtil.currActivity != null && MyAngleUtil.currActivity.getApplicationContext() !=null
                    && MyAngleUtil.isAppInForeground(MyAngleUtil.currActivity.getApplicationContext())) {
                MyAngleUtil.OutputLog("The app is in foreground,fcm message don't received!");
                // In the foreground nothing is shown and none of the tracking events below are
                // sent.
                return;
            }
        }catch (Exception e){
            // Any exception from the check is only logged, and the push goes on to be shown.
            MyAngleUtil.OutputLog("Content is null!");
        }
        sendNotification(remoteMessage);
    }



    /**
     * Resolves title and body, reports receipt and the gap since the last push, then either posts
     * now or defers to the task manager, depending on whether the screen is interactive.
     */
    private void sendNotification(RemoteMessage message) {
        String messageid = "";
        String title = "";
        String body = "";
        String pushid = "";
        String pushKey = "";
        String msg = "";
        if(message.getNotification() != null){
            // The notification part wins over the data part, and its title or body may be null
            // when the sender left them out.
            title = message.getNotification().getTitle();
            body = message.getNotification().getBody();
            Log.e("Unity", "Notification title:" + title + ",msg=" + body);
        }else if(message.getData().size() > 0){
            if(message.getData().containsKey("push_id")){
                pushid = message.getData().getOrDefault("push_id",null);
            }
            if(message.getData().containsKey("push_key")){
                pushKey = message.getData().getOrDefault("push_key",null);
            }
            // Title and body are looked up only when both push_id and push_key were given;
            // otherwise both stay empty.
            if(pushid != "" && pushKey != "") {
                try {
                    // For push_key "daily" this looks up the string resources daily_title and
                    // daily_msg in the app package.
                    String titleId = pushKey + "_title";
                    String msgId = pushKey + "_msg";
                    int resTitleId = this.getResources().getIdentifier(titleId, "string", getPackageName());
                    title = this.getResources().getString(resTitleId);
                    int resMsgId = this.getResources().getIdentifier(msgId, "string", getPackageName());
                    msg = this.getResources().getString(resMsgId);
                } catch (Exception ex){
                    Log.e("Unity", "Push Exceptiion:" + ex.getMessage());
                }
                Log.i("Unity", "NotifyId:" + pushKey);
                Log.i("Unity", "Data title:" + title + ",msg=" + msg);
                body = msg;
            }
        }
        // The push_id is the message id, so notification-part pushes report an empty id.
        messageid = pushid;
        final JsonObject pushEventParams = TrackingSdk.createParams(messageid, null);
        AdRetryManager.INSTANCE.send("receive_push_notification", pushEventParams, 0, false);
        MyAngleUtil.reportFirebaseEvent("receive_push_notification", "msgid", messageid);
        long lastNotifyTime = MyAnglePref.getLong("recive_notify_timestamp",0);
        long hours = 0;
        long currentTime = System.currentTimeMillis();
        if(lastNotifyTime > 0){
            // Whole hours, truncated: a previous push 3 h 30 min ago gives 3, and the very first
            // push reports 0 because no time is stored yet.
            hours = (currentTime-lastNotifyTime)/(1000*60*60);
        }
        // Stored after the gap is computed, so the next push measures from this one; the write
        // itself is queued on MyAnglePref's executor.
        MyAnglePref.putLong("recive_notify_timestamp", currentTime);
        final JsonObject pushToServerParams = TrackingSdk.createParams(String.valueOf(hours), null);
        AdRetryManager.INSTANCE.send("receive_push_to_server", pushToServerParams, 0, false);
        MyAngleUtil.reportFirebaseEvent("receive_push_to_server", "hours", String.valueOf(hours));

        if(isScreenOn(this)){
            immediatelyNotify(this,messageid,title,body);
        } else {
            taskManager.addTask(this,messageid,title,body);
        }
    }
}
