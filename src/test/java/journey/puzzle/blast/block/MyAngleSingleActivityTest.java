/*
 * Launches MyAngleSingleActivity under Robolectric against a local EventServer. It checks that the
 * activity shows the UnityPlayer and forwards lifecycle and input to it, and that notification
 * opens and notification permission state produce events the server counts by their "wf24" value.
 * It also checks that a boot failing on unset prefs shows one wait dialog and retries, and it
 * checks the bottom ad containers. Tests share state: the server's event list is cleared before
 * each test and FreshEventEngine is reset after each. MyAnglePref writes and server events arrive
 * on other threads, so the await helpers poll.
 */
package journey.puzzle.blast.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.events.FreshEventEngine;

import com.brabeto.AdsActivityLifecycleMonitor;
import com.brabeto.MyAnglePref;
import com.brabeto.MyAngleUtil;
import com.brabeto.NotifyPushReceiver;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.Arrays;

import journey.puzzle.blast.block.app.MyAngleApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import server.EventServer;

@RunWith(RobolectricTestRunner.class)
public class MyAngleSingleActivityTest {
    /**
     * 86,400,000 ms, used to move a stored report time back by exactly one day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static EventServer server;
    private static String apiUrl;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Application reads api.url when it is created, before each test. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = EventServer.start(0);
        // setProperty returns the earlier value, which stopServer restores, or clears the property
        // if there was none.
        apiUrl = System.setProperty("api.url", server.url());
        // Also reset before the first test, so the first test starts clean like the later ones.
        FreshEventEngine.reset();
    }

    /** Each test's application starts the event engine afresh, as a new process would. */
    @After
    public void resetEventEngine() throws Exception {
        FreshEventEngine.reset();
    }

    @AfterClass
    public static void stopServer() {
        if (apiUrl != null) {
            System.setProperty("api.url", apiUrl);
        } else {
            System.clearProperty("api.url");
        }
        server.stop();
    }

    @Before
    public void grantNetworkState() {
        // A normal permission, granted at install on a device.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // Cleared so awaitReceived counts only the events this test sends.
        server.events.clear();
    }

    /** How many events with this id the server received, waiting up to a minute for the count. */
    private static int awaitReceived(String id, int count) throws InterruptedException {
        int found = 0;
        // Polls up to 2400 × 25 ms = 60 s and recounts from zero each round, stopping only on an
        // exact match. A count that overshoots keeps polling until the time runs out, and the last
        // count is returned for the caller's assert.
        for (int i = 0; i < 2400 && found != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            found = 0;
            // Locked because the server adds events from its own thread while this loop iterates.
            synchronized (server.events) {
                for (com.google.gson.JsonObject event : server.events) {
                    if (event.has("wf24") && id.equals(event.get("wf24").getAsString())) {
                        found++;
                    }
                }
            }
        }
        return found;
    }

    private ActivityController<MyAngleSingleActivity> launch(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MyAngleSingleActivity.class, intent).setup();
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** MyAnglePref writes on its own thread; waits until the key reads back the expected value. */
    private static long awaitPref(String key, long expected) throws InterruptedException {
        // Polls every 10 ms for up to 2 s, with Long.MIN_VALUE as the missing-key default. An
        // expected value that is never written, such as -2, turns this into a fixed 2 s wait that
        // returns whatever is stored.
        long deadline = System.currentTimeMillis() + 2000;
        long value = MyAnglePref.getLong(key, Long.MIN_VALUE);
        while (value != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            value = MyAnglePref.getLong(key, Long.MIN_VALUE);
        }
        return value;
    }

    private static int awaitFlag(int expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 2000;
        // The same polling for "notify_enabled", where -1 means the key was never written.
        while (MyAnglePref.getInt("notify_enabled", -1) != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return MyAnglePref.getInt("notify_enabled", -1);
    }

    private int pushReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Counts only NotifyPushReceiver registrations whose filter has both SCREEN_ON and
            // USER_PRESENT; this count shows whether Init registered the receiver, and only once.
            if (wrapper.broadcastReceiver instanceof NotifyPushReceiver && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_ON) && wrapper.intentFilter.hasAction(Intent.ACTION_USER_PRESENT)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void launchPutsTheEngineOnScreenAndForwardsEventsToIt() {
        assertSame(app, MyAngleApplication.getInstance());
        // The monitor registers once per process: this test's application gets its callbacks anew.
        AdsActivityLifecycleMonitor monitor = AdsActivityLifecycleMonitor.getInstance();
        // The stored callback is removed and the static isRegister flag cleared through
        // reflection, so registerRootLifeCycle attaches to this test's application.
        app.unregisterActivityLifecycleCallbacks(ReflectionHelpers.getField(monitor, "rootLifecycleCallback"));
        ReflectionHelpers.setStaticField(AdsActivityLifecycleMonitor.class, "isRegister", false);
        monitor.registerRootLifeCycle(app);
        ActivityController<MyAngleSingleActivity> controller = launch(launcherIntent());
        MyAngleSingleActivity activity = controller.get();
        assertSame(activity, monitor.getCurrentActivity());
        UnityPlayer player = activity.getPlayer();
        assertSame(player, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity, MyAngleUtil.currActivity);

        controller.windowFocusChanged(true);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Trim level 15 shows up in the player's log as "lowMemory".
        activity.onTrimMemory(15);
        long now = SystemClock.uptimeMillis();
        // The touch and the back key each show up as "injectEvent", and both handlers report the
        // event consumed.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        controller.pause().stop().destroy();
        // After destroy, the monitor no longer points at this activity.
        assertNotSame(activity, monitor.getCurrentActivity());

        assertEquals(Arrays.asList("onStart", "onResume", "windowFocusChanged", "configurationChanged", "lowMemory",
                "injectEvent", "injectEvent", "onPause", "onStop", "destroy"), player.calls);
    }

    @Test
    public void launchFromANotificationSendsTheOpenReport() throws InterruptedException {
        // A launch carrying a "messageid" extra sends one "oxws" event; a new intent with another
        // id sends a second one and is also forwarded to the player as "newIntent".
        ActivityController<MyAngleSingleActivity> controller = launch(launcherIntent().putExtra("messageid", "m1"));
        assertEquals(1, awaitReceived("oxws", 1));
        controller.newIntent(new Intent(app, MyAngleSingleActivity.class).putExtra("messageid", "m2"));
        assertEquals(2, awaitReceived("oxws", 2));
        assertTrue(controller.get().getPlayer().calls.contains("newIntent"));
    }

    @Test
    public void grantedPermissionInitsOnceAndReportsAtMostOncePerDay() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        launch(launcherIntent());
        assertEquals(1, awaitFlag(1));
        long firstReport = MyAnglePref.getLong("notify_enabled_ts", 0L);
        assertTrue(firstReport > 0);
        assertEquals(1, awaitReceived("i8yq", 1));
        assertEquals(1, pushReceivers());

        // Reported earlier today: no new report, and Init starts nothing twice.
        MyAnglePref.putLong("notify_enabled_ts", firstReport - 1);
        awaitPref("notify_enabled_ts", firstReport - 1);
        launch(launcherIntent());
        assertEquals(firstReport - 1, awaitPref("notify_enabled_ts", -2));
        assertEquals(1, pushReceivers());

        // Reported yesterday: reported again.
        MyAnglePref.putLong("notify_enabled_ts", firstReport - DAY);
        awaitPref("notify_enabled_ts", firstReport - DAY);
        launch(launcherIntent());
        // Polls inline because the new timestamp is not known in advance; it waits only for the
        // value to change.
        long deadline = System.currentTimeMillis() + 2000;
        while (MyAnglePref.getLong("notify_enabled_ts", 0L) == firstReport - DAY && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(MyAnglePref.getLong("notify_enabled_ts", 0L) >= firstReport);
        assertEquals(2, awaitReceived("i8yq", 2));
    }

    @Test
    public void missingPermissionIsAskedAndTheAnswerRunsInit() throws InterruptedException {
        // Without POST_NOTIFICATIONS the activity requests it. Until an answer arrives, the flag
        // is 0, "notification_open_time" is set, and there is no receiver and no channel.
        MyAngleSingleActivity activity = launch(launcherIntent()).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(request.requestedPermissions));
        assertEquals(0, awaitFlag(0));
        assertTrue(awaitPref("notification_open_time", -1) > 0);
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        assertEquals(0, pushReceivers());
        assertNull(notificationManager.getNotificationChannel("default_channel_id"));

        // Even a denied answer runs Init, which registers one receiver and creates
        // "default_channel_id" with default importance.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, pushReceivers());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notificationManager.getNotificationChannel("default_channel_id").getImportance());
    }

    @Test
    public void belowApi33TheFlagFollowsWhetherNotificationsAreEnabled() throws InterruptedException {
        int sdk = Build.VERSION.SDK_INT;
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        // SDK_INT is forced to 32 and restored in finally, so later tests see the real level. At
        // this level no permission is requested and the flag follows whether notifications are
        // enabled.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            shadowOf(notificationManager).setNotificationsEnabled(false);
            MyAngleSingleActivity activity = launch(launcherIntent()).get();
            assertNull(shadowOf(activity).getLastRequestedPermission());
            assertEquals(0, awaitFlag(0));
            // With notifications disabled, the receiver is still registered but no report time is
            // stored.
            assertEquals(1, pushReceivers());
            assertEquals(0L, MyAnglePref.getLong("notify_enabled_ts", 0L));

            // A change to enabled is reported.
            shadowOf(notificationManager).setNotificationsEnabled(true);
            launch(launcherIntent());
            assertEquals(1, awaitFlag(1));
            assertNotEquals(0L, awaitPref("notify_enabled_ts", -2));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void failedBootIsReportedRetriedAndTheWaitDialogShownOnce() throws InterruptedException {
        // The boot's first pref read fails as it did before the Application set the prefs up.
        ReflectionHelpers.setStaticField(MyAnglePref.class, "_kv", null);
        ShadowLog.clear();
        MyAngleSingleActivity activity = launch(launcherIntent()).get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Wait boot engine...", shadowOf(dialog).getMessage().toString());
        assertFalse(ShadowLog.getLogsForTag("CrashReporter").isEmpty());

        // Two seconds later the same dialog is still showing and Init has registered nothing, so
        // the retry only succeeds once prefs exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals(0, pushReceivers());

        // After prefs are initialised, the next retry dismisses the dialog without opening a new
        // one, sets the flag to 0 because the permission is missing, and puts the player in the
        // content view.
        MyAnglePref.init(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertEquals(0, awaitFlag(0));
        assertSame(activity.getPlayer(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adContainersStackAtTheBottomOfTheEngine() {
        MyAngleSingleActivity activity = launch(launcherIntent()).get();
        UnityPlayer player = activity.getPlayer();

        // At xhdpi the container is 100 px high, sits at the bottom of the player, and takes the
        // given 30 as its bottom margin unchanged.
        FrameLayout banner = activity.addBanner(30);
        assertSame(player, banner.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(100, params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(30, params.bottomMargin);
        // A second addBanner call returns the existing container instead of adding another; the
        // margin it gets is not checked.
        assertSame(banner, activity.addBanner(60));

        FrameLayout nativeLayout = activity.addBottomNativeLayout();
        assertSame(player, nativeLayout.getParent());
        assertSame(nativeLayout, activity.getNativeView());

        activity.removeBanner();
        assertNull(banner.getParent());
        assertNull(activity.getBannerView());
        // Returns true only when a layout was actually removed, so a second call returns false.
        assertTrue(activity.removeBottomNativeLayout());
        assertNull(nativeLayout.getParent());
        assertFalse(activity.removeBottomNativeLayout());
    }
}
