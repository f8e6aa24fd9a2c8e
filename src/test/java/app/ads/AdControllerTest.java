/*
 * Robolectric tests of the ad controller classes, built directly from hand-made AdItem values
 * rather than from loaded config. base gives an AdController whose sendRequest does nothing,
 * controller gives a real AdLoadController, and loaded marks a controller as successfully loaded
 * with an adapter and a current loadedAt. The tests check the expiry arithmetic, the load timeout
 * code and the reset to the default price. They also check the error codes of showAd in the order
 * its checks run, and how AdRepository picks a cached ad by price, shown state and expiry.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import adevents.AdEventListener;
import app.model.AdInfo;
import app.model.AdItem;
import appcore.AppContext;

import java.util.ArrayList;
import java.util.List;

import journey.puzzle.blast.block.MyAngleSingleActivity;
import models.AdError;
import models.AdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The controller's rules: expiry, the show checks in their order, and the store's choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdControllerTest {
    /** A controller callback that ignores everything. */
    static final AdEventCallback QUIET = (AdEventCallback) java.lang.reflect.Proxy.newProxyInstance(
        AdEventCallback.class.getClassLoader(), new Class<?>[] {AdEventCallback.class}, (proxy, method, args) -> null);

    /**
     * Collects the callbacks of listener() in the order they fire.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Gives AppContext the Robolectric application before each test.
        AppContext.set(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an item for placement inter_main with the given unit, type, platform and default
     * price; price and isUsed keep the AdItem defaults.
     */
    static AdItem item(String unit, int adType, int platform, double price) {
        AdItem item = new AdItem();
        item.adUnitId = unit;
        item.placementId = "inter_main";
        item.adType = adType;
        item.platform = platform;
        item.defaultPrice = price;
        return item;
    }

    /** The base controller's rules, without a network's. */
    static AdController base(AdItem item) {
        // An anonymous subclass whose sendRequest sends nothing, so that only the base class's
        // timing and state rules apply.
        return new AdController(item, -1.0, QUIET) {
            @Override
            public void sendRequest(java.util.HashMap<String, Object> params) {
            }
        };
    }

    static AdLoadController controller(AdItem item) {
        // Uses the real constructor, which also resets the item's price and used flag, as
        // aNewAttemptStartsAtTheDefaultPrice shows.
        return new AdLoadController(item, -1.0, QUIET);
    }

    /** Marks the controller loaded now, holding a Facebook interstitial as a network would. */
    static void loaded(AdLoadController bean) {
        FacebookInterstitialAdapter adapter = new FacebookInterstitialAdapter(new AdContext(bean));
        adapter.ad = new com.facebook.ads.InterstitialAd(RuntimeEnvironment.getApplication(), bean.adData.adUnitId);
        bean.adAdapter = adapter;
        bean.state = AdState.OM_SUCCESS;
        // The OM_SUCCESS state together with a loadedAt of now makes the controller count as
        // loaded and not expired.
        bean.loadedAt = System.currentTimeMillis();
    }

    private AdEventListener listener() {
        return new AdEventListener() {
            public void onShowSuccess(AdInfo adInfo) { heard.add("shown"); }
            public void onShowFailed(AdInfo adInfo, AdError error) { heard.add("error " + error.code); }
            public void onAdClick(AdInfo adInfo) { }
            public void onAdClose(AdInfo adInfo) { }
            public void onAdPaid(AdInfo adInfo, double revenue) { }
        };
    }

    @Test
    public void anAdExpiresFiftyMinutesAfterItsLoadAndAnAppOpenAdOfAdMobAfter230() {
        AdController inter = base(item("u1", 2, 60, 0.5));
        // 3,000,000 ms is 50 minutes. A controller that was never loaded is not expired, one
        // loaded 2,990,000 ms ago is still valid, and one loaded 3,000,000 ms ago is expired, so
        // the limit itself counts as expired.
        assertEquals(3_000_000L, inter.getExpireMillis());
        assertFalse(inter.isExpired()); // never loaded
        inter.loadedAt = System.currentTimeMillis() - 2_990_000L;
        assertFalse(inter.isExpired());
        inter.loadedAt = System.currentTimeMillis() - 3_000_000L;
        assertTrue(inter.isExpired());

        // 13,800,000 ms is 230 minutes: type 5 on platform 4 gets it directly, and type 5 on
        // platform 60 gets it once its quality level is set to 4.
        assertEquals(13_800_000L, base(item("u2", 5, 4, 0.5)).getExpireMillis());
        AdController quality = base(item("u3", 5, 60, 0.5));
        quality.setQualityLevel(4);
        assertEquals(13_800_000L, quality.getExpireMillis());
    }

    @Test
    public void aLoadWithNoAnswerFailsWithTheTimeoutCode() throws Exception {
        List<Integer> codes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records only the Integer third argument of onAdFailed into a thread-safe list, since the
        // failure is awaited by polling from the test thread.
        AdEventCallback recording = (AdEventCallback) java.lang.reflect.Proxy.newProxyInstance(
            AdEventCallback.class.getClassLoader(), new Class<?>[] {AdEventCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("onAdFailed")) {
                    codes.add((Integer) args[2]);
                }
                return null;
            });
        AdController silent = new AdController(item("u1", 2, 60, 0.5), -1.0, recording) {
            @Override
            public void sendRequest(java.util.HashMap<String, Object> params) {
            }
        };
        // Shortens the private loadTimeoutMillis through reflection so the test does not wait the
        // full time; renaming that field would break this lookup.
        java.lang.reflect.Field timeout = AdController.class.getDeclaredField("loadTimeoutMillis");
        timeout.setAccessible(true);
        timeout.setLong(silent, 50L); // the 20 s wait, shortened
        silent.startLoad();
        // Polls at most 3000 times at 20 ms until a failure is recorded; exactly one -10004 and
        // the OM_FAILED state are expected.
        for (int i = 0; i < 3000 && codes.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(List.of(-10004), codes);
        assertEquals(AdState.OM_FAILED, silent.state);
    }

    @Test
    public void aNewAttemptStartsAtTheDefaultPrice() {
        AdItem item = item("u1", 2, 60, 0.5);
        // Price 3.0 and isUsed true mark an earlier attempt; constructing the controller sets the
        // price back to the 0.5 default, copies it to metrics.revenue and clears isUsed.
        item.price = 3.0;
        item.isUsed = true;
        AdLoadController inter = controller(item);
        assertEquals(0.5, item.price, 1e-9);
        assertEquals(0.5, inter.metrics.revenue, 1e-9);
        assertFalse(item.isUsed);
    }

    @Test
    public void theShowChecksRunInOrder() {
        MyAngleSingleActivity activity = Robolectric.buildActivity(MyAngleSingleActivity.class).setup().get();
        AdAdapter store = StoreRegistry.INSTANCE.getStore(60);
        // StoreRegistry.INSTANCE is shared across tests, so the initialized flag is saved here and
        // restored in finally.
        boolean wasInitialized = store.initialized;
        AdLoadController expired = controller(item("u3", 2, 60, 0.5));
        try {
            // The network SDK is checked first (-20008), then the load (-20009).
            store.initialized = false;
            // u1 fails on the uninitialized store with -20008; u2, with the store initialized but
            // nothing loaded, fails with -20009.
            controller(item("u1", 2, 60, 0.5)).showAd(activity, "level_end", AdType.INTERSTITIAL, listener());
            store.initialized = true;
            controller(item("u2", 2, 60, 0.5)).showAd(activity, "level_end", AdType.INTERSTITIAL, listener());
            // An expired ad (-20010) is released on the way: its adapter and listener are dropped,
            // so nobody hears that failure and nothing is shown.
            expired.state = AdState.OM_SUCCESS;
            // Backdating by 3,000,000 ms reaches the 50-minute expiry.
            expired.loadedAt = System.currentTimeMillis() - 3_000_000L;
            expired.adAdapter = new FacebookInterstitialAdapter(new AdContext(expired));
            expired.showAd(activity, "level_end", AdType.INTERSTITIAL, listener());
            // Idles the main looper so that any posted callback has run before the checks.
            ShadowLooper.idleMainLooper();
        } finally {
            store.initialized = wasInitialized;
        }
        assertEquals(List.of("error -20008", "error -20009"), heard);
        assertNull(expired.adAdapter);
        assertNull(expired.listener);
    }

    @Test
    public void theStoreGivesTheBestPricedLoadedAdAndForgetsAShownOne() {
        AdRepository<AdLoadController> repository = new AdRepository<>();
        AdLoadController cheap = controller(item("u1", 2, 60, 0.5));
        AdLoadController dear = controller(item("u2", 2, 60, 2.0));
        // pending has the highest price, 9.0, but is never loaded, so findCached passes over it.
        AdLoadController pending = controller(item("u3", 2, 60, 9.0));
        for (AdLoadController bean : List.of(cheap, dear, pending)) {
            repository.save("inter_main", bean);
        }
        loaded(cheap);
        loaded(dear);

        // Of the two loaded ads the 2.0 one beats the 0.5 one; once it is marked shown it is
        // skipped and cheap is returned.
        assertSame(dear, repository.findCached("inter_main"));
        repository.markShown(dear);
        assertSame(cheap, repository.findCached("inter_main"));
        repository.save("inter_main", dear); // put back after its show: stays out
        repository.commit(); // drops the pending one
        assertEquals(List.of(cheap), repository.load("inter_main"));
        // Backdating cheap by 3,000,000 ms expires it, which leaves no ad for findCached to
        // return.
        cheap.loadedAt = System.currentTimeMillis() - 3_000_000L;
        assertNull(repository.findCached("inter_main"));
    }
}
