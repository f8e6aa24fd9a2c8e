/*
 * Exercises MyAngleFirebaseMessagingService under Robolectric with the app in the background. A
 * push on an interactive device becomes a notification that opens MyAngleSingleActivity and is
 * logged to analytics. With system notifications off, nothing is shown and the notify_enabled
 * preference is set to 0. On an idle device, pushes go to notify_push.csv on the push queue's
 * thread, keeping only the newest three; a screen-on broadcast to NotifyPushReceiver shows the
 * oldest and removes it from the file. Other tests check that backslashes survive the queue, that
 * no queue file stays open, and that a new token is stored.
 */
package com.brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAngleFirebaseMessagingServiceTest {
    /**
     * Field initializers run for each test instance, after Robolectric has set up that test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
    private MyAngleFirebaseMessagingService service;

    @Before
    public void createService() {
        // The app is in the background.
        MyAngleUtil.currActivity = null;
        FirebaseAnalytics.logged.clear();
        // A fresh service is built and created for every test.
        service = Robolectric.buildService(MyAngleFirebaseMessagingService.class).create().get();
    }

    private static RemoteMessage push(String title, String body) {
        // RemoteMessage takes the notification's title and body from the gcm.notification keys. No
        // message id is set, which is why the logged msgid is empty.
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        return new RemoteMessage(bundle);
    }

    /** Waits for the tasks queued so far on the push queue's thread. */
    private static void awaitTaskThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.instance().execute(done::countDown);
        // The test fails if the push queue's thread has not reached the marker within 60 s.
        assertTrue(done.await(60, TimeUnit.SECONDS));
    }

    private List<String> queuedTitles() throws Exception {
        List<String> titles = new ArrayList<>();
        try (CSVReader reader = new CSVReader(new FileReader(new File(app.getFilesDir(), "notify_push.csv")))) {
            for (String[] row : reader.readAll()) {
                // Column 1 of each row is the push title. The other columns are not read here.
                titles.add(row[1]);
            }
        }
        return titles;
    }

    /** How many of the process's open files (Linux /proc/self/fd) are the push queue. */
    private long openQueueFiles() throws IOException {
        // toRealPath needs the file to exist and resolves links, so it matches the resolved paths
        // that the fd links point to.
        Path queue = new File(app.getFilesDir(), "notify_push.csv").toPath().toRealPath();
        // On Linux, each entry in /proc/self/fd is a symbolic link to one of the process's open
        // files.
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            return descriptors.filter(descriptor -> {
                try {
                    // A descriptor can close between listing and reading its link, and that
                    // IOException counts as not the queue.
                    return Files.readSymbolicLink(descriptor).equals(queue);
                } catch (IOException gone) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void aPushOnAnInteractiveDeviceIsShownAndReported() {
        service.onMessageReceived(push("Daily gift", "Come back"));

        // size() counts the notifications posted so far.
        assertEquals(1, shadowOf(notificationManager).size());
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("default_channel_id", notification.getChannelId());
        assertEquals("Daily gift", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent's saved intent is the one a tap would send.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MyAngleSingleActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasExtra("messageid"));
        assertTrue(FirebaseAnalytics.logged.contains("receive_push_notification msgid="));
        assertTrue(FirebaseAnalytics.logged.contains("receive_push_to_server hours=0"));
    }

    @Test
    public void withNotificationsDisabledNothingIsShown() throws InterruptedException {
        shadowOf(notificationManager).setNotificationsEnabled(false);
        // Preset to 1, so reading 0 later proves the service wrote it.
        MyAnglePref.putInt("notify_enabled", 1);
        service.onMessageReceived(push("Daily gift", "Come back"));

        assertEquals(0, shadowOf(notificationManager).size());
        long deadline = System.currentTimeMillis() + 2000;
        // The preference is written off the test thread, so it is polled for up to 2 s before the
        // final check.
        while (MyAnglePref.getInt("notify_enabled", -1) != 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(0, MyAnglePref.getInt("notify_enabled", -1));
    }

    @Test
    public void pushesForAnIdleDeviceAreQueuedNewestThreeKeptAndShownOnScreenOn() throws Exception {
        // With the screen not interactive, pushes go to the file queue instead of the notification
        // manager.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        // Four pushes against a queue that keeps three, so T1, the oldest, is dropped.
        for (int i = 1; i <= 4; i++) {
            service.onMessageReceived(push("T" + i, "B" + i));
        }
        awaitTaskThread();
        assertEquals(0, shadowOf(notificationManager).size());
        assertEquals(List.of("T2", "T3", "T4"), queuedTitles());

        // Init registers the receiver that the screen-on broadcast reaches.
        new NotifyPushReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        awaitTaskThread();
        // The notification is posted through the main looper, so the looper is idled once the task
        // thread is done.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(notificationManager).size());
        Notification shown = shadowOf(notificationManager).getAllNotifications().get(0);
        // The oldest queued push is shown and removed from the file, while the other two stay
        // queued.
        assertEquals("T2", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(List.of("T3", "T4"), queuedTitles());
        assertTrue(FirebaseAnalytics.logged.contains("Sum_Push_Show_type type=1"));
        // After the file has been read and rewritten, no descriptor of the process may still refer
        // to it.
        assertEquals(0, openQueueFiles());
    }

    @Test
    public void queuedPushesKeepTheirBackslashes() throws Exception {
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        // The literal holds one real backslash. The second push ends with a backslash, which a
        // reader treating backslash as an escape character would drop.
        service.onMessageReceived(push("Sale \\o/", "B1"));
        service.onMessageReceived(push("T2", "Now\\"));
        awaitTaskThread();
        assertEquals(0, shadowOf(notificationManager).size());

        new NotifyPushReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        awaitTaskThread();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(notificationManager).size());
        Notification shown = shadowOf(notificationManager).getAllNotifications().get(0);
        // Only the first queued push is shown, and its title must keep its backslash.
        assertEquals("Sale \\o/", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aNewTokenIsStored() throws InterruptedException {
        // The token is stored off the test thread, so the preference is polled for up to 2 s.
        service.onNewToken("token-1");
        long deadline = System.currentTimeMillis() + 2000;
        while (!"token-1".equals(MyAnglePref.getString("MessageToken")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals("token-1", MyAnglePref.getString("MessageToken"));
    }
}
