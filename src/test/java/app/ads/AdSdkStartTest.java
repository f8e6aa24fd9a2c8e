/*
 * Checks the ad SDK's startup against a local event server. setUp resets the SDK's process-wide
 * flags and points it at a closed port, runs one initialize, waits for that load job to end, and
 * then clears the stored keys and the config so each test starts empty. Tests then start a load,
 * through startSdk or the library's Init, and wait for it with waitForLoad. They then assert on
 * what AdConfigServer recorded, what KvStore holds and what AdConfigHolder applied. The server is
 * started once per class, and the api.url value it displaced is put back at the end.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import appcore.AppContext;

import com.brabeto.MyAngleUtil;
import com.mbridge.msdk.activity.MBCommonActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

import app.model.AdUnitConfig;
import server.AdConfigServer;
import server.EventServer;

/** The ad SDK's start and config jobs; the plain Application leaves the tracking SDK unstarted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkStartTest {
    /**
     * A base URL for loopback port 9, where a fetch is expected to fail; setUp uses it so the
     * initialize load in setUp never reaches the test server.
     */
    private static final String CLOSED_PORT = "http://127.0.0.1:9/";
    private static EventServer server;
    private static String apiUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, so every URL is read back from server.url().
        server = EventServer.start(0);
        // setProperty returns the previous value, which is kept so stopServer can restore it.
        apiUrl = System.setProperty("api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.setProperty("api.url", apiUrl);
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        AppContext.set(RuntimeEnvironment.getApplication());
        // These two fields are static on AdConfigServer and would otherwise carry one test's
        // requests and bad-body count into the next.
        AdConfigServer.requests.clear();
        AdConfigServer.badBodyNext = 0;
        // The SDK's state is process-wide: each test starts from an empty store and no config.
        AdConfigHolder.signKey = "";
        AdConfigHolder.baseUrl = CLOSED_PORT;
        // Clearing both flags makes initialize take its first-start path again.
        KvStore.initialized.set(false);
        AdConfigManager.loaded.set(false);
        AdSdkInitializer.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        // The initialize load must finish before the keys are removed below, or it could write
        // into the store after the clear.
        waitForLoad();
        for (String key : new String[] {"data0", "data1", "data2", "data3"}) {
            KvStore.getMmkv().removeValueForKey(key);
        }
        AdConfigManager.config = null;
        AdConfigHolder.adConfig = null;
    }

    /**
     * Polls up to 1200 times at 50 ms, about 60 s; a null job counts as not started. It returns
     * silently on timeout, so a hung load surfaces as a later failed assertion.
     */
    private static void waitForLoad() throws InterruptedException {
        // The load runs on a background dispatcher; it ends when loading is cleared.
        for (int i = 0; i < 1200 && (AdConfigManager.loadJob == null || AdConfigManager.loadJob.isActive()); i++) {
            Thread.sleep(50);
        }
    }

    private void startSdk(String apiUrl) throws InterruptedException {
        AdConfigHolder.baseUrl = apiUrl;
        // The true argument forces a fresh fetch even when a config is already present.
        AdConfigManager.INSTANCE.reload(RuntimeEnvironment.getApplication(), true);
        waitForLoad();
    }

    /**
     * Expected values come from the same JSON file the server serves, read relative to the working
     * directory, under its "dinit" object.
     */
    private static JsonObject servedConfig() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/ads-config.json")),
            StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("dinit");
    }

    @Test
    public void initFetchesTheSignedConfigAppliesAndStoresIt() throws Exception {
        List<String> ready = new ArrayList<>();
        // Queued before Init so the test can see the callback run once the load completes.
        AdConfigManager.pendingCallbacks.add(() -> ready.add("ready"));

        MyAngleUtil.Init();
        waitForLoad();

        assertTrue(AdConfigManager.loaded.get());
        // Init moved baseUrl from the closed port to the server's URL, taken from the api.url
        // property set in startServer.
        assertEquals(server.url(), AdConfigHolder.baseUrl);
        // The server accepted both requests' signatures and printed them.
        assertEquals(2, AdConfigServer.requests.size());
        assertTrue(AdConfigServer.requests.get(0).startsWith("/shell/dinit sign="));
        assertTrue(AdConfigServer.requests.get(1).contains("\"sewp\":[{\"sgmh\":[1],\"b9yf\":\"banner_main\""));
        assertEquals(servedConfig().get("channel").getAsString(), KvStore.getString("data3"));
        assertNotNull(KvStore.getString("data0"));
        assertNotNull(KvStore.getString("data1"));
        assertTrue(KvStore.getLong("data2") > 0);
        // Exactly one entry: the pending callback ran once, not once per request.
        assertEquals(Arrays.asList("ready"), ready);

        // Applied: placements, blocked scenes, units with their items, the creative-check config.
        assertEquals("banner_main", ReportState.bannerPlacements.get(0));
        // Blocking depends on the second argument: level_start is blocked for 2 but not for 4.
        assertTrue(AdConfigHolder.isSceneBlocked("level_start", 2));
        assertFalse(AdConfigHolder.isSceneBlocked("level_start", 4));
        AdUnitConfig.Entry inter = AdConfigHolder.findAdUnitConfig("inter_main");
        assertEquals(2, inter.adType);
        assertEquals("inter_main", inter.items.get(0).placementId);
        assertEquals(2, inter.items.get(0).adType);
        assertEquals(3, CreativeCheckSettings.urlFilter.getMode());
        assertNotNull(AdConfigHolder.adConfig.adConfig.getAllowedTypes());
        assertNotNull(new AdConfigGetter().invoke());
    }

    @Test
    public void aServerDownKeepsTheStoredConfigAndALaterFetchLoads() throws Exception {
        startSdk(server.url());
        String stored = KvStore.getString("data0");
        // Only the in-memory state is cleared; data0 stays in the store, as after a restart.
        AdConfigManager.loaded.set(false);
        AdConfigManager.config = null;
        AdConfigHolder.adConfig = null;

        // The fetch fails, yet adConfig and the placements come back from the stored copy, while
        // loaded stays false.
        startSdk(CLOSED_PORT);

        assertFalse(AdConfigManager.loaded.get());
        assertFalse(AdConfigManager.loading.get());
        assertNotNull(AdConfigHolder.adConfig);
        assertEquals("banner_main", ReportState.bannerPlacements.get(0));
        assertEquals(stored, KvStore.getString("data0"));

        // A later good fetch still loads, so a failure leaves nothing that blocks a retry.
        startSdk(server.url());
        assertTrue(AdConfigManager.loaded.get());
    }

    @Test
    public void aBadBodyLeavesTheSdkWithoutConfigAndFetchable() throws Exception {
        AdConfigServer.badBodyNext = 1;

        startSdk(server.url());

        assertFalse(AdConfigManager.loaded.get());
        assertFalse(AdConfigManager.loading.get());
        assertNull(AdConfigHolder.adConfig);
        assertNull(KvStore.getString("data0"));
        // One request only: the bad body is not retried within the same load.
        assertEquals(1, AdConfigServer.requests.size());

        startSdk(server.url());
        assertTrue(AdConfigManager.loaded.get());
    }

    @Test
    public void aWrongSignIsRefused() throws Exception {
        AdConfigHolder.signKey = "not-the-server-key";

        startSdk(server.url());

        assertFalse(AdConfigManager.loaded.get());
        // The server records only requests whose signature it accepts, so zero requests means
        // every one was refused.
        assertEquals(0, AdConfigServer.requests.size());
    }

    @Test
    public void deviceFacts() {
        // md5 returns the 32-character lowercase hex digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtil.INSTANCE.md5("abc"));
        CountryCache.INSTANCE.setCountry("us");
        // A lowercase "us" counts as the US.
        assertTrue(DeviceUtil.INSTANCE.isUsCountry());
        CountryCache.INSTANCE.setCountry("DE");
        assertFalse(DeviceUtil.INSTANCE.isUsCountry());
        // No context and no operator read yet: no operator.
        assertEquals("", DeviceUtil.INSTANCE.getNetworkOperator(null));
    }

    @Test
    public void theActivityTrackerFollowsAnAdActivityUntilItIsDestroyed() {
        // The SDK's own tracker registered with the first application of the process; this one
        // registers with the test's.
        AdActivityTracker tracker = new AdActivityTracker();
        ActivityController<MBCommonActivity> ad = Robolectric.buildActivity(MBCommonActivity.class).setup();
        assertEquals(List.of(ad.get()), tracker.adActivities);
        assertSame(ad.get(), tracker.currentActivity.get());
        // Running the lifecycle through to destroy removes the activity from adActivities.
        ad.pause().stop().destroy();
        assertTrue(tracker.adActivities.isEmpty());
    }
}
