/*
 * Queues incoming push messages in a CSV file and later shows them as notifications when the
 * screen turns on or the user unlocks the device. addTask and notify both hand work to
 * TaskExecutor's single worker, so saveTask and NotifyMessage never run at the same time and share
 * the lazily created csvFileManager without locking. saveTask appends a record of id, title and
 * text, then calls remainNewsRecord(3). NotifyMessage reads records, updates a force_notify
 * preference and may take the first record, then posts sendNotification to the main thread.
 * sendNotification checks permission, makes sure the default channel exists, reports the show
 * event and posts the notification.
 */
package com.brabeto;

import app.events.AdRetryManager;

import analytics.session.PayloadUtils;
import analytics.session.TrackingSdk;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Random;

import journey.puzzle.blast.block.MyAngleSingleActivity;
import journey.puzzle.blast.block.R;

public class TaskManager {

    private CSVFileManager csvFileManager;

    public final static String FCM_TAG = "MyCarFCM";

    /**
     * Returns at once; the worker writes the record later, after any tasks queued before it.
     */
    public void addTask(final Context context, final String msgId, final String title, final String msg) {
        TaskExecutor.instance().execute(new Runnable() {
            @Override
            public void run() {
                saveTask(context, msgId, title, msg);
            }
        });
    }
    /**
     * action is compared in NotifyMessage with ACTION_SCREEN_ON and ACTION_USER_PRESENT; a null
     * action throws there and is only logged by its catch.
     */
    public void notify(final Context context, final String action) {
        TaskExecutor.instance().execute(new Runnable() {
            @Override
            public void run() {
                NotifyMessage(context,action);
            }
        });
    }

    @SuppressLint("DiscouragedApi")
    private void NotifyMessage(final Context context, final String action) {

        try {

            // Builds the manager on first use and keeps it in the field shared with saveTask. Both
            // build the same notify_push.csv path under the app's files directory.
            CSVFileManager manager = null;
            if (csvFileManager == null) {
                String rootPath = context.getFilesDir().getAbsolutePath();
                String csvFilePath;
                // java.nio.file.Paths exists only from API 26, so older versions join the path by
                // hand, adding a separator when the root lacks one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    csvFilePath = java.nio.file.Paths.get(rootPath, "notify_push.csv").toString();
                    Log.i(FCM_TAG, "csv file:" + csvFilePath);
                    manager = new CSVFileManager(csvFilePath);
                } else {
                    if (!rootPath.endsWith(File.separator)) {
                        rootPath += File.separator;
                    }
                    csvFilePath = rootPath + "notify_push.csv";
                    Log.i(FCM_TAG, "csv file2:" + csvFilePath);
                    manager = new CSVFileManager(csvFilePath);
                }
                csvFileManager = manager;
            }
            if (csvFileManager != null) {
                List<String[]> list = csvFileManager.getRecordList(2);
                final int len = list.size();
                // With nothing queued, no notification is shown and force_notify stays unchanged.
                if (len == 0) {
                    return;
                }
                // force_notify records which event should show the pending record: 1 means the
                // next unlock, 2 the next screen-on, and 0 means no preference.
                int flag = MyAnglePref.getInt("force_notify",0);

                // With one record, a stored flag that matches this event shows the record and
                // clears the flag. Otherwise a draw from 1 to 10 shows it on screen-on for 1-5 or
                // on unlock for 6-10. A miss stores the opposite event's flag and returns. For
                // example, screen-on with flag 0 and a draw of 7 sets flag 1, so the next unlock
                // shows the record.
                if (len == 1) {
                    if (flag == 1 && action.equals(Intent.ACTION_USER_PRESENT)) {
                        MyAnglePref.putInt("force_notify",0);
                    }else if (flag == 2 && action.equals(Intent.ACTION_SCREEN_ON)) {
                        MyAnglePref.putInt("force_notify",0);
                    }else {
                        Random random = new Random();
                        int randomNumber = random.nextInt(10) + 1; // 生成1-10的随机数
                        if (randomNumber >= 1 && randomNumber <= 5 && action.equals(Intent.ACTION_SCREEN_ON)) {
                            // 1-5的概率
                            MyAnglePref.putInt("force_notify",0);
                        }else if(randomNumber >5 && action.equals(Intent.ACTION_USER_PRESENT)){
                            MyAnglePref.putInt("force_notify",0);
                        }else{
                            if (action.equals(Intent.ACTION_USER_PRESENT)) {
                                MyAnglePref.putInt("force_notify",2);
                            } else {
                                // 6-10的概率
                                MyAnglePref.putInt("force_notify",1);
                            }
                            return;
                        }
                    }
                } else if (len == 2) {
                    // With two records, one is shown now whatever the event, and the flag is set
                    // to favour the opposite event next time.
                    if (action.equals(Intent.ACTION_USER_PRESENT)) {
                        MyAnglePref.putInt("force_notify",2);
                    }else {
                        MyAnglePref.putInt("force_notify",1);
                    }
                } else {
                    // With more than two records, the method returns without showing anything or
                    // changing the flag.
                    return;
                }

                // Holds record 0 in a final local before deleteRecord(0), so the posted runnable
                // still has its fields after the file changes.
                final String[] record = list.get(0);
                if (len > 0) {
                    csvFileManager.deleteRecord(0);
                }

                // The notification is posted through the main looper. A record that does not have
                // exactly three fields (id, title and text, as saveTask writes them) is dropped
                // without a log.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(record.length == 3) {
                            sendNotification(context,action,record[0], record[1], record[2]);
                        }
                    }
                });

            }
        } catch (Exception e) {
            Log.e(FCM_TAG, e.toString());
        }

    }

    public static boolean isXiaomiDevice() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Returns true when the manufacturer is exactly "Xiaomi" or the lower-cased model contains
        // "xiaomi". For example, manufacturer "xiaomi" with model "Redmi Note" gives false.
        return "Xiaomi".equals(manufacturer) || model.toLowerCase().contains("xiaomi");
    }

    /**
     * On success it stores the message and returns without showing it. It shows the message at
     * once only when an exception is caught, and then uses an empty action, so the reported type
     * is "0".
     */
    private void saveTask(final Context context, final String msgId, final String title, final String msg) {
        try{
            if (csvFileManager == null) {
                String rootPath = context.getFilesDir().getAbsolutePath();
                String csvFilePath;
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                    csvFilePath = java.nio.file.Paths.get(rootPath, "notify_push.csv").toString();
                    Log.i(FCM_TAG, "save csv file:" + csvFilePath);
                    csvFileManager = new CSVFileManager( csvFilePath);
                }else{
                    if (!rootPath.endsWith(File.separator)) {
                        rootPath += File.separator;
                    }
                    csvFilePath = rootPath +"notify_push.csv";
                    Log.i(FCM_TAG, "save csv file2:" + csvFilePath);
                    csvFileManager = new CSVFileManager( csvFilePath);
                }
            }

            if(csvFileManager != null){
                csvFileManager.addRecord(new String[]{msgId,title,msg});
                // Calls remainNewsRecord(3) right after each add.
                csvFileManager.remainNewsRecord(3);
                return;
            }
        }catch(Exception e){
            Log.e(FCM_TAG,e.toString());
        }

        // Reached only after the catch above, because the success path returns.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sendNotification(context,"",msgId, title, msg);
            }
        });
    }

    /**
     * Runs on the main thread. Without notification permission it reports
     * display_push_notification_fail with the reason "no permission" and returns. Otherwise it
     * posts an auto-cancelling notification that opens MyAngleSingleActivity with the message id
     * in the messageid extra.
     */
    @SuppressLint({"DiscouragedApi", "MissingPermission"})
    private void sendNotification(Context context,String action,String msgId, String title, String msg) {
        if ( NotificationManagerCompat.from(context).areNotificationsEnabled() ) {
            Log.i(FCM_TAG,"Notification enabled:");
        } else {
            Log.i(FCM_TAG,"Notification disable:");
            JsonObject reportparams = TrackingSdk.createParams("no permission",null);
            AdRetryManager.INSTANCE.send("display_push_notification_fail",reportparams,0L,false);
            return;
        }
        Intent intent = new Intent(context, MyAngleSingleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("messageid", msgId);

        // The time-based id is also the PendingIntent request code, so an earlier notification and
        // its intent are replaced only if a later call produces the same value.
        int notificationId = (int) System.currentTimeMillis() / 1000;

        // FLAG_IMMUTABLE is set because Android 12 and later reject a PendingIntent that has no
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE
        );
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int color = ContextCompat.getColor(context,R.color.purple_500);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default_channel_id");
        notificationBuilder.setSmallIcon(R.drawable.notification_ic_bg);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(color);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(msg);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setSound(sound);
        // A group key built from the current time puts each notification in its own group.
        notificationBuilder.setGroup("push_" + System.currentTimeMillis());
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setStyle(new NotificationCompat.n_2());
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 the builder's default_channel_id channel must exist, so it is created when
        // missing. Older versions have no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelLookup.getDefaultChannel(notificationManager);
            if (channel == null) {
                channel = DefaultChannelFactory.createDefaultChannel();
                notificationManager.createNotificationChannel(channel);
            }
        }

        // push_type records what triggered the display: "1" for screen-on, "2" for unlock and "0"
        // for anything else, including saveTask's empty action.
        String push_type = "0";
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            push_type = "1";
        }else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            push_type = "2";
        }

        JsonObject reportparams = TrackingSdk.createParams(push_type,null);

        // The same event name and type go to both AdRetryManager and Firebase before the
        // notification is posted.
        AdRetryManager.INSTANCE.send("Sum_Push_Show_type",reportparams,0L,false);
        MyAngleUtil.reportFirebaseEvent("Sum_Push_Show_type","type",push_type);
        notificationManager.notify(notificationId, notificationBuilder.build());

        PayloadUtils.sendPayload("hcak",null,false);
    }
}
