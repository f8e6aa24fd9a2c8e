/*
 * Runs the tracking SDK and the ad SDK together against one local event server, then loads ads
 * through the load gates and checks what they report and what the server receives. startSdks
 * resets both SDKs' static state, starts the tracking SDK on the server URL, and then loads the ad
 * config from the same server. Tests hand a gate a reporter that logs each callback. await idles
 * the main looper and polls until a report or a server event appears. received filters server
 * events by their lycm field. rule swaps in a filter rule, and the @After step restores the served
 * one.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import analytics.session.ActivityTracker;
import analytics.session.InstallTask;
import analytics.session.SdkConfig;
import analytics.session.SessionEvents;
import analytics.session.Tracker;
import analytics.session.TrackingSdk;
import app.events.FreshEventEngine;
import appcore.AppContext;
import com.anythink.core.api.ATAdInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.JsonObject;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import rules.FilterRule;
import server.EventServer;
import support.Prefs;

/**
 * Ad analytics reaching the local server through the event pipeline, and the creative check of a
 * loaded ad against the served rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreativeCheckTest {
    private static EventServer server;
    /**
     * Synchronized because reports can arrive on threads other than the test thread that await
     * reads from.
     */
    private final List<String> reported = Collections.synchronizedList(new ArrayList<String>());
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = EventServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The event pipeline and the ad SDK keep process-wide state: both start here as in a fresh process. */
    @Before
    public void startSdks() throws Exception {
        // The event engine is reset before anything below initializes on top of it.
        FreshEventEngine.reset();
        app = RuntimeEnvironment.getApplication();
        AppContext.set(app);
        // Granted before the SDK init so any network-state check it makes sees the permission.
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        Prefs.init(app);
        // These static flags are reset so init takes its first-start path, as in a fresh process.
        InstallTask.installed = false;
        TrackingSdk.initialized = false;
        TrackingSdk.disabled = false;
        Tracker.started = false;
        ActivityTracker.instance.activityCount = 0;
        SessionEvents.lastSessionStart = -1L;
        Prefs.setFlag("B_p9Vz4iA");
        SdkConfig config = SdkConfig.INSTANCE;
        config.serverUrl = server.url();
        config.appId = 1001;
        config.appKey = "YOUR_APP_KEY";
        config.language = "en";
        TrackingSdk.INSTANCE.init(app, config);

        AdConfigHolder.signKey = "";
        AdConfigHolder.baseUrl = server.url();
        AdConfigManager.loaded.set(false);
        AdSdkInitializer.INSTANCE.initialize(app);
        // The ad config loads from this same server, and the assertion makes every test start with
        // the served rule in place.
        await("the ad config", () -> AdConfigManager.loadJob != null && !AdConfigManager.loadJob.isActive());
        assertTrue(AdConfigManager.loaded.get());
        // Cleared after the load, so match counts start at zero in every test.
        TrackingRules.matchCounts.clear();
        TrackingRules.flags.clear();
    }

    @After
    public void restoreServedRule() {
        // rule() overwrites the global filter; the loaded config's filter is put back after each
        // test.
        CreativeCheckSettings.urlFilter = AdConfigHolder.adConfig.urlFilter;
    }

    /**
     * Up to 2400 rounds: idle the main looper, check, then sleep 25 ms, giving about 60 s. On
     * timeout it throws an AssertionError naming what was awaited.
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
     * Iterates while holding the lock on server.events; events without lycm are skipped.
     */
    private static List<JsonObject> received(String lycm) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (server.events) {
            for (JsonObject event : server.events) {
                if (event.has("lycm") && lycm.equals(event.get("lycm").getAsString())) {
                    found.add(event);
                }
            }
        }
        return found;
    }

    /** A network adapter's callback that records what the gate reports. */
    private AdEventReporter reporter() {
        // Each callback becomes its method name plus the first argument, if any, so onLoadFailed
        // with -10011 is logged as "onLoadFailed -10011"; every call returns null.
        AdCallback callback = (AdCallback) Proxy.newProxyInstance(AdCallback.class.getClassLoader(),
            new Class<?>[] {AdCallback.class}, (proxy, method, args) -> {
                reported.add(method.getName() + (args != null && args.length > 0 ? " " + args[0] : ""));
                return null;
            });
        return new AdEventReporter(callback);
    }

    private static void rule(String json) {
        // Parses with the shared GSON and replaces the global rule that the gates and
        // matchAndCount read.
        CreativeCheckSettings.urlFilter = JsonHolder.GSON.fromJson(json, FilterRule.class);
    }

    @Test
    public void aLoadedCreativeMatchingTheServedRuleIsBlockedAndItsBundleReachesTheServer() throws Exception {
        // The AdMob stand-in serves a creative that names its unit; the served rule matches "casino".
        AdLoadGate gate = new AdLoadGate(4, AdType.TYPE_INTER);
        gate.loadAd("casino-unit", "ctl", InterstitialAd.preloaded("casino-unit"), "admob", "req-1", 2.5, reporter());

        // A blocked creative is reported as onLoadFailed -10011, never as onLoaded.
        await("the block", () -> reported.contains("onLoadFailed -10011"));
        assertFalse(reported.toString(), reported.contains("onLoaded"));
        assertEquals(1, TrackingRules.matchCounts.get("casino-unit"));

        // A creative outside the rule is reported ready.
        gate.loadAd("puzzle-unit", "ctl", InterstitialAd.preloaded("puzzle-unit"), "admob", "req-2", 2.5, reporter());
        await("the ready report", () -> reported.contains("onLoaded"));

        // One creative_content event per load, blocked or not, so two in all.
        await("the creative events", () -> received("creative_content").size() == 2);
        List<JsonObject> bundles = received("creative_bundle");
        assertEquals(2, bundles.size());
        JsonObject bundle = bundles.get(0);
        // AdMob's category in minl, the format in ynj0; a loaded AdMob ad is not a bid (zniw 1).
        assertEquals(4, bundle.get("minl").getAsInt());
        assertEquals(2, bundle.get("ynj0").getAsInt());
        assertEquals(1, bundle.get("zniw").getAsInt());
        assertTrue(bundle.has("yw56") && bundle.has("f0qm"));
        // The sent content does not contain the matched word as plain text.
        assertFalse(received("creative_content").get(0).get("content").getAsString().contains("casino"));
        // The checks' own ad_test steps (AnalyticsLogger) went the same way.
        assertFalse(received("ad_test").isEmpty());
    }

    /** A TopOn ad as the served mediation paths see it: its network's name and the AdMob ad it holds. */
    static final class MediatedAd {
        /**
         * The served mediation paths read the held AdMob ad through this field.
         */
        final InterstitialAd responseInfo;

        MediatedAd(String unit) {
            responseInfo = InterstitialAd.preloaded(unit);
        }

        String getNetworkName() {
            // The fixed name makes the gate read this ad through its AdMob path.
            return "AdMob";
        }
    }

    @Test
    public void aTopOnAdIsReadThroughTheMediatedAdMobAd() throws Exception {
        AdLoadGateAnyThink gate = new AdLoadGateAnyThink(26, AdType.TYPE_INTER);
        // The completion lambda returns kotlin.Unit because Kotlin's Function0 requires a value.
        gate.loadAd("lottery-unit", "ctl", new MediatedAd("lottery-unit"), new ATAdInfo(1.0, 2, "src"), "req-3", 1.0,
            reporter(), () -> {
            reported.add("completed");
            return kotlin.Unit.INSTANCE;
        });

        // The block is checked after completion, so it must have been reported before the gate
        // finished.
        await("the block", () -> reported.contains("completed"));
        assertTrue(reported.toString(), reported.contains("onLoadFailed -10011"));
        assertEquals(1, TrackingRules.matchCounts.get("lottery-unit"));
    }

    @Test
    public void analyticsEventsAreDroppedWhileTheConfigIsNull() throws Exception {
        String session = String.valueOf(SdkModule.getSessionId());
        RemoteConfig config = AdConfigHolder.adConfig;
        AdConfigHolder.adConfig = null;
        // Logged while the config is null: the assertion below finds no event under the "4" key,
        // so it was dropped, not queued.
        EventTracker.logLoad(models.AdType.REWARD, "reward_main", 5, 0);
        AdConfigHolder.adConfig = config;
        // A failed interstitial load: its per-format event goes out once the config is back.
        EventTracker.logLoad(models.AdType.INTERSTITIAL, "inter_main", 3, 0);

        await("the kept event", () -> received(EventTracker.joinKey("a", "2", session)).size() == 1);
        // The third logLoad argument, 3, comes back as the event's "b" field.
        assertEquals("3", received(EventTracker.joinKey("a", "2", session)).get(0).get("b").getAsString());
        assertTrue(received(EventTracker.joinKey("a", "4", session)).isEmpty());
    }

    @Test
    public void theRuleMatchesByRegexKeywordsOrEither() {
        rule("{\"mode\":1,\"pattern\":\"casino|lottery\"}");
        // Mode 1 is a regex search within the text; mode 2 is a case-insensitive keyword check;
        // mode 3 accepts either.
        assertTrue(TrackingRules.matchAndCount("<a>big casino</a>", "u"));
        assertFalse(TrackingRules.matchAndCount("lucky", "u"));
        rule("{\"mode\":2,\"keywords\":[\"Lucky\"]}");
        assertTrue(TrackingRules.matchAndCount("lucky", "u"));
        assertFalse(TrackingRules.matchAndCount("<a>big casino</a>", "u"));
        rule("{\"mode\":3,\"pattern\":\"casino\",\"keywords\":[\"lucky\"]}");
        assertTrue(TrackingRules.matchAndCount("big casino", "u"));
        assertTrue(TrackingRules.matchAndCount("LUCKY", "u"));
        assertFalse(TrackingRules.matchAndCount("puzzle", "u"));
        // An invalid pattern matches nothing; mode 0 turns the check off.
        rule("{\"mode\":1,\"pattern\":\"casino(\"}");
        assertFalse(TrackingRules.matchAndCount("casino(", "u"));
        // Only true matches are counted: the four true results above give 4 for unit "u".
        assertEquals(4, TrackingRules.matchCounts.get("u"));
        rule("{\"mode\":0,\"pattern\":\"casino\"}");
        assertFalse(TrackingRules.isEnabled());
    }

    @Test
    public void aUnitMatchedTenTimesIsRefusedAtLoad() {
        rule("{\"mode\":1,\"pattern\":\"casino\"}");
        AdLoadGate gate = new AdLoadGate(4, AdType.TYPE_INTER);
        // Nine matches leave the unit allowed; checkBlocked returns true when the load may go
        // ahead.
        for (int i = 0; i < 9; i++) {
            TrackingRules.matchAndCount("casino", "unit-10");
        }
        assertTrue(gate.checkBlocked("unit-10", reporter()));
        TrackingRules.matchAndCount("casino", "unit-10");
        // The tenth match refuses it, and only that refusal reports onLoadFailed -10011, so the
        // log holds exactly one entry.
        assertFalse(gate.checkBlocked("unit-10", reporter()));
        assertEquals(Collections.singletonList("onLoadFailed -10011"), reported);
        // With the rule off, no unit is refused.
        rule("{\"mode\":0}");
        assertTrue(gate.checkBlocked("unit-10", reporter()));
    }
}
