/*
 * Robolectric tests that start the tracking SDK through TrackingSdk.INSTANCE.init against a local
 * EventServer and then poll the events the server received. Before each test the SDK's static
 * flags, the preference store and the server's event list and failure counter are reset, because
 * that state lives for the whole JVM and would otherwise leak from one test into the next. start
 * builds an SdkConfig and calls init, await drives the main looper while background work finishes,
 * received filters server events by their lycm field, and storedRows counts the rows left in the
 * retry manager's store. Some tests skip init and run the session and launch tasks directly on
 * backdated preference values to check their time rules.
 */
package analytics.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.events.AdRetryManager;
import app.events.FreshEventEngine;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;

import identity.AdIdProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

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

import server.EventServer;
import support.Prefs;

/** The tracking SDK started through TrackingSdk.init against the local event server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackingSdkTest {
    /**
     * Started once for the class on port 0, so a free port is picked; server.url() gives the
     * address every test passes to the SDK.
     */
    private static EventServer server;
    private Application app;
    /**
     * The process-wide retry manager; the tests read its executor, store, flags and retry counters
     * directly.
     */
    private final AdRetryManager manager = AdRetryManager.INSTANCE;
    /**
     * Counts calls to the listener set in start; it is an instance field, so it starts at 0 in
     * each test, and the first-run test expects 2 by the time install has arrived.
     */
    private int registered;

    @BeforeClass
    public static void startServer() throws Exception {
        server = EventServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The SDK keeps process-wide state; each test starts it as a fresh process would. */
    @Before
    public void resetProcessState() throws Exception {
        FreshEventEngine.reset();
        app = RuntimeEnvironment.getApplication();
        // A normal permission, granted at install on a device.
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        // Points Prefs at this test's application before anything reads it, instead of relying on
        // the lazy fallback.
        Prefs.init(app);
        server.events.clear();
        server.failNext = 0;
        InstallTask.installed = false;
        TrackingSdk.initialized = false;
        TrackingSdk.disabled = false;
        Tracker.started = false;
        Tracker.attributed = false;
        Tracker.signedUp = false;
        ActivityTracker.instance.activityCount = 0;
        ActivityTracker.instance.sessionActive = false;
        SessionEvents.lastSessionElapsed = -1L;
        SessionEvents.lastSessionStart = -1L;
    }

    /**
     * Builds a config for the local server and returns init's result. With enabledBefore true the
     * B_p9Vz4iA flag is set first, as if an earlier run had already enabled tracking; with false,
     * init leaves TrackingSdk.disabled set until an activity is created.
     */
    private boolean start(boolean enabledBefore) {
        if (enabledBefore) {
            Prefs.setFlag("B_p9Vz4iA");
        }
        SdkConfig config = new SdkConfig();
        config.serverUrl = server.url();
        config.appId = 1001;
        config.appKey = "YOUR_APP_KEY";
        config.afDevKey = "local-af-key";
        config.language = "en";
        config.listener = () -> registered++;
        // Clears the shared SdkConfig.INSTANCE key, id and dev key so that init sees them unset,
        // as it would in a fresh process; the stored app id 1001 checked later then comes from
        // this config.
        SdkConfig.INSTANCE.appKey = null;
        SdkConfig.INSTANCE.appId = 0;
        SdkConfig.INSTANCE.afDevKey = null;
        return TrackingSdk.INSTANCE.init(app, config);
    }

    /**
     * Polls at most 2400 times with 25 ms sleeps, about a minute, and idles the main looper before
     * each check so that posted callbacks run; if the condition never holds it throws an
     * AssertionError naming what was awaited.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Copies the matching server events into a new list while holding the list's monitor, so
     * callers may sort the result without touching server.events.
     */
    private static List<JsonObject> received(String lycm) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (server.events) {
            for (JsonObject event : server.events) {
                if (lycm.equals(event.get("lycm").getAsString())) {
                    found.add(event);
                }
            }
        }
        return found;
    }

    /**
     * Submits the store count to manager.executor and blocks on the Future; any exception from the
     * task or from the wait is rethrown as an AssertionError.
     */
    private int storedRows() {
        Future<Integer> count = manager.executor.submit(() -> manager.eventHolder.store.count());
        try {
            return count.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startUpOpensTheStoreAndSendsInstallAndLaunchSignedThenDeletesThem() throws Exception {
        assertTrue(start(true));

        // init has stored the config's server URL and its app id, 1001, which come from start.
        assertEquals(server.url(), Prefs.getString("qDV7fRj8", ""));
        assertEquals(1001, Prefs.getInt("B4TStWzXM"));
        await("register, install and launch", () -> received("install").size() == 1
            && received("register").size() == 1 && received("launch").size() == 1);
        assertTrue(manager.started.get());
        assertTrue(app.getDatabasePath("P8VBQKzp").exists());
        assertNotNull(manager.networkMonitor.callback);
        // The periodic task scheduled by init is due within 60 seconds.
        assertTrue(TrackingSdk.INSTANCE.scheduledTask.getDelay(java.util.concurrent.TimeUnit.SECONDS) <= 60);
        // Sent rows are deleted; the trackers store their time and the launch check may fire again.
        await("sent rows deleted", () -> storedRows() == 0 && Prefs.getLong("nYTqytKy", 0L) > 0L);
        // Once the launch row has been sent, LaunchTask's class name is no longer among
        // BaseTracker.registeredKeys.
        assertFalse(BaseTracker.registeredKeys.contains(LaunchTask.class.getName()));
        assertTrue(Prefs.getLong("k_AALw7m", 0L) > 0L);
        // The attribution SDK started and logged SIGN_UP once the id was known.
        await("SIGN_UP", () -> Prefs.isFlagSet("tFotIIYv"));
        assertTrue(AppsFlyerLib.getInstance().loggedEvents.get(
            AppsFlyerLib.getInstance().loggedEvents.size() - 1).startsWith("SIGN_UP"));
        // DAY2_RETENTION goes out on the calendar day after the sign-up.
        Prefs.putLong("cg6sAzRZ", System.currentTimeMillis() - 24L * 3600_000L);
        // Cleared so that sendEvents checks retention again, now with the sign-up time backdated
        // by 24 hours.
        Tracker.retentionSent = false;
        Tracker.sendEvents(app);
        assertTrue(Prefs.isFlagSet("B5ptXeYeP"));
        assertTrue(AppsFlyerLib.getInstance().loggedEvents.get(
            AppsFlyerLib.getInstance().loggedEvents.size() - 1).startsWith("DAY2_RETENTION"));
        // The 60 s launch check sends launch again once it is due.
        Prefs.putLong("k_AALw7m", System.currentTimeMillis() - 4L * 3600_000L);
        // Runs InitTaskRunnable(TrackingSdk.INSTANCE, 4) synchronously instead of waiting for its
        // schedule; with the launch time backdated by 4 hours, a second launch event reaches the
        // server.
        new app.dispatch.InitTaskRunnable(TrackingSdk.INSTANCE, 4).run();
        await("second launch", () -> received("launch").size() == 2);
    }

    @Test
    public void firstRunStaysQuietUntilTheFirstActivityEnablesTracking() throws Exception {
        start(false);
        // Without the flag, init leaves tracking disabled; creating the first activity clears
        // disabled and sets the flag, and install is sent after that.
        assertTrue(TrackingSdk.disabled);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create();
        assertFalse(TrackingSdk.disabled);
        assertTrue(Prefs.isFlagSet("B_p9Vz4iA"));
        await("install after the first activity", () -> received("install").size() == 1);
        // The listener of the config passed to init is told on the main thread.
        assertEquals(2, registered);

        // A session starts with the first started activity and ends when none is left started.
        activity.start().resume().pause().stop();
        await("interact launch", () -> received("interact_launch").size() == 1);
        await("session start and end", () -> received("session").size() == 2);
        List<JsonObject> sessions = received("session");
        // The two session events can arrive in either order, so they are sorted by v7jm before
        // each one is checked.
        sessions.sort(java.util.Comparator.comparingInt(event -> event.get("v7jm").getAsInt()));
        assertEquals(1, sessions.get(0).get("v7jm").getAsInt());
        assertEquals(2, sessions.get(1).get("v7jm").getAsInt());
        assertEquals(sessions.get(0).get("aofh"), sessions.get(1).get("aofh"));
        assertTrue(sessions.get(1).get("fict").getAsLong() >= 1L);
    }

    @Test
    public void sessionContinuesWithinThirtyMinutesAndAddsUpItsDuration() {
        long start = 1_000_000L;
        // Worked trace: the first stretch runs 60,000 ms and is stored under tqkYWLZ4. The restart
        // at start+660,000 comes 600,000 ms (10 minutes) after the end, so WCXZ91I3 keeps start,
        // and the 30,000 ms of the second stretch bring the total to 90,000.
        new SessionStartTask(start, 0L, start).run();
        new SessionEndTask(start + 60_000L, 60_000L, start).run();
        assertEquals(60_000L, Prefs.getLong("tqkYWLZ4", 0L));

        // Back after 10 minutes: the same session, its duration adds up.
        new SessionStartTask(start + 660_000L, 660_000L, start).run();
        assertEquals(start, Prefs.getLong("WCXZ91I3", -1L));
        new SessionEndTask(start + 690_000L, 690_000L, start).run();
        assertEquals(90_000L, Prefs.getLong("tqkYWLZ4", 0L));

        // Back after 31 minutes: a new session with its own duration.
        long later = start + 690_000L + 1_860_000L;
        // later is 1,860,000 ms (31 minutes) after the last end, which is past the 30-minute
        // limit, so WCXZ91I3 becomes later and the stored duration resets to 0.
        new SessionStartTask(later, 2_550_000L, start).run();
        assertEquals(later, Prefs.getLong("WCXZ91I3", -1L));
        assertEquals(0L, Prefs.getLong("tqkYWLZ4", 0L));
    }

    @Test
    public void launchIsReadyAgainOnlyAfterThreeHoursOrANewDay() {
        LaunchTask launch = new LaunchTask();
        // A fresh LaunchTask is ready. setEnabled(true) leaves shared state behind, so another new
        // instance is not ready until the time under k_AALw7m is moved 4 hours back, past the
        // 3-hour window.
        assertTrue(launch.isReady());
        launch.setEnabled(true);
        assertFalse(new LaunchTask().isReady());
        Prefs.putLong("k_AALw7m", System.currentTimeMillis() - 4L * 3600_000L);
        assertTrue(new LaunchTask().isReady());
    }

    @Test
    public void codedReportsBecomeStoredEventsAtTheServer() throws Exception {
        start(true);
        BundleableCreator.sendEventUrgent(1, "level_5");
        BundleableCreator.sendEvent(2, "level_5");
        PayloadUtils.sendNotifyReport();
        await("coded reports", () -> received("xyra").size() == 3);
        // Keys the three xyra events by their wf24 value, so each assertion finds its report
        // whatever the order of arrival.
        java.util.Map<String, JsonObject> coded = new java.util.HashMap<>();
        for (JsonObject event : received("xyra")) {
            coded.put(event.get("wf24").getAsString(), event);
        }
        assertEquals("level_5", coded.get("wt5p").get("yqb7").getAsString());
        assertEquals(0, coded.get("wt5p").get("v7jm").getAsInt());
        assertFalse(coded.get("y4le").has("v7jm"));
        assertEquals("1", coded.get("i8yq").get("yqb7").getAsString());
        // sendNotifyReport leaves a positive value under key_notify_report.
        assertTrue(Prefs.getLong("key_notify_report", 0L) > 0L);
    }

    @Test
    public void failedUploadIsRetriedAndTheNetworkReturningRetriesAfterTheBudget() throws Exception {
        start(true);
        await("first batch", () -> received("launch").size() == 1);

        // failNext makes the server fail that many uploads; with one failure and retries still
        // left, the event reaches the server once.
        server.failNext = 1;
        manager.send("retry_me", null, 0L, false);
        await("event after one failure", () -> received("v0ka").size() == 1);

        // With the retry budget spent, a failure waits until the network comes back.
        await("idle", () -> !manager.running.get());
        // With retryCount at 5 the budget is spent, and the 2.5 s sleep below checks that no
        // further upload happens on its own.
        manager.retryCount = 5;
        int uploads = server.uploads;
        server.failNext = 1;
        manager.send("after_outage", null, 0L, false);
        await("failed upload", () -> server.uploads == uploads + 1 && !manager.running.get());
        Thread.sleep(2500);
        assertEquals(uploads + 1, server.uploads);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Calls onAvailable on every callback registered with the shadow ConnectivityManager, as
        // the platform does when a network comes back.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(null);
        }
        await("event after the network returns", () -> received("v0ka").size() == 2);
        await("sent rows deleted", () -> storedRows() == 0);
    }

    @Test
    public void uploadWaitsWhileTheAdvertisingIdIsEmpty() throws Exception {
        start(true);
        await("first batch", () -> received("launch").size() == 1);
        await("idle", () -> !manager.running.get());
        // Clears both the cached advertising id and its stored copy under B0EOmVGm7, so the
        // uploader has no id.
        AdIdProvider.provider.cachedId = null;
        Prefs.remove("B0EOmVGm7");
        int uploads = server.uploads;

        manager.send("waits", null, 0L, false);
        // The send sets retryPending instead of uploading, and the server's upload count stays
        // unchanged.
        await("upload held back", () -> manager.retryPending);
        assertEquals(uploads, server.uploads);

        // Requesting the id with an SdkResultListener and then delivering ad-id-1 releases the
        // held upload.
        AdIdProvider.provider.request(app, new SdkResultListener(TrackingSdk.INSTANCE));
        AdIdProvider.provider.onAdIdReady("ad-id-1");
        await("upload after the id", () -> received("v0ka").size() == 1);
    }

    @Test
    public void advertisingIdFallsBackToAStoredOwnIdDeliveredOnTheMainThread() throws Exception {
        final String[] delivered = new String[1];
        final boolean[] onMain = new boolean[1];
        // With no stored id, the provider delivers an id of its own, which the checks show is
        // valid, non-empty, stored under B0EOmVGm7, returned by getId and delivered on the main
        // looper.
        AdIdProvider.provider.request(app, id -> {
            delivered[0] = id;
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
        });
        await("the id", () -> delivered[0] != null);
        assertTrue(onMain[0]);
        assertTrue(AdIdProvider.isValidId(delivered[0]));
        assertEquals(delivered[0], Prefs.getString("B0EOmVGm7", ""));
        assertEquals(delivered[0], AdIdProvider.provider.getId());
        assertNotEquals("", delivered[0]);
    }
}
