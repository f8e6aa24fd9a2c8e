package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import appcore.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.model.AdInfo;
import server.BidHandler;
import server.EventServer;

/** The game's ad API over the mediation core, against the local server and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    private static EventServer server;
    private static String apiUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = EventServer.start(0);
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
        AdConfigHolder.countryCode = server.url();
        AdConfigManager.INSTANCE.reload(RuntimeEnvironment.getApplication(), true);
        for (int i = 0; i < 300 && (AdConfigManager.loadJob == null || AdConfigManager.loadJob.isActive()); i++) {
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds (loads answer there and on worker threads). */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    @Test
    public void fullScreenLoadFillsTheHolderThroughTheServerBid() throws Exception {
        List<AdInfo> loaded = new ArrayList<>();
        AdManager.INSTANCE.getFullScreenHolder().load(loaded::add);
        idleUntil(() -> !loaded.isEmpty());
        System.out.println("loaded " + loaded + " bids " + BidHandler.of(server).requests);
        assertNotNull(loaded.get(0));
        assertEquals("server-inter-1", loaded.get(0).adUnitId);
    }
}
