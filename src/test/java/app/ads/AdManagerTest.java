/*
 * Robolectric tests of AdManager, the ad factories and the MyAngleUtil bridge, run against a local
 * EventServer whose BidHandler answers bid requests and records bid notices. setUp points the ad
 * config at the server, waits for the config load job and empties every loader cache, repository
 * and AdManager holder, so each test starts loading from nothing. The @After method disables
 * AdManager and waits for any load pass to end. preload enables loading, calls checkLoad and idles
 * until banner, interstitial and reward ads are held. The tests then check the bid prices, the
 * order of show callbacks, the error codes, the win, loss and bill notices, and reloading after
 * expiry.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import adlisteners.AdStatusListener;
import adlisteners.RewardListener;
import appcore.AppContext;

import com.brabeto.MyAngleProxy;
import com.brabeto.MyAngleProxyInterface;
import com.brabeto.MyAngleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ads.BannerAdFactory;
import ads.InterstitialAdFactory;
import ads.RewardAdFactory;
import app.model.AdInfo;
import app.model.AdItem;
import models.AdError;
import models.AdType;
import server.BidHandler;
import server.EventServer;

/** The game's ad API over the mediation core, against the local server and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    private static EventServer server;
    /**
     * Holds the api.url value from before the class ran, which stopServer puts back.
     */
    private static String apiUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = EventServer.start(0);
        // System.setProperty returns the previous value, and that value is kept in apiUrl.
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
        AdConfigHolder.baseUrl = server.url();
        // The loop polls at most 1200 times at 50 ms, about a minute, until loadJob exists and is
        // no longer active.
        AdConfigManager.INSTANCE.reload(RuntimeEnvironment.getApplication(), true);
        for (int i = 0; i < 1200 && (AdConfigManager.loadJob == null || AdConfigManager.loadJob.isActive()); i++) {
            Thread.sleep(50);
        }
        // Each test starts from empty loader caches and stores.
        for (CachedLoaderBase cache : Arrays.asList(InterstitialAdFactory.instance, RewardAdFactory.instance, BannerAdFactory.instance, AppOpenLoaderCache.instance)) {
            cache.cache.clear();
        }
        for (AdRepository repository : Arrays.asList(InterstitialAdFactory.instance.repository, RewardAdFactory.instance.repository, BannerAdFactory.instance.repository, AppOpenLoaderCache.instance.repository)) {
            repository.beans.clear();
        }
        // Drops any ads that AdManager held from an earlier test.
        AdManager.INSTANCE.fullScreenHolder = null;
        AdManager.INSTANCE.bannerHolder = null;
        AdManager.INSTANCE.rewardHolder = null;
        // Clears the recorded bid requests and notices, so the counts asserted in each test start
        // at zero.
        BidHandler.of(server).requests.clear();
        BidHandler.of(server).notices.clear();
    }

    /** Runs the main looper until the condition holds (loads answer there and on worker threads). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 3000 rounds of idling and a 20 ms sleep, about a minute. The final idle runs
        // callbacks posted after the condition became true, and a timeout raises no error, which
        // leaves the failure to the asserts that follow.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A show's close starts another load pass: it ends here, not inside the next test's loads. */
    @After
    public void endTheLoadPass() throws InterruptedException {
        AdManager.INSTANCE.isEnabled().set(false);
        idleUntil(() -> !AdManager.INSTANCE.isChecking().get());
    }

    /** The game's listener of one show: the events it hears, in order. */
    static final class GameListener implements AdStatusListener, RewardListener {
        /**
         * Synchronized because callbacks may arrive on worker threads while the test reads the
         * list.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onShowError(AdError error) {
            events.add("error " + error.code);
        }

        @Override
        public void onShowSuccess(AdInfo adInfo) {
            events.add("shown " + adInfo.adUnitId);
        }

        @Override
        public void onAdClick(AdInfo adInfo) {
            events.add("clicked");
        }

        @Override
        public void onAdClose(AdInfo adInfo) {
            events.add("closed");
        }

        @Override
        public void onAdPaid(AdInfo adInfo, double revenue) {
            events.add("paid " + revenue);
        }

        @Override
        public void onReward(AdInfo adInfo) {
            events.add("reward");
        }
    }

    private static void preload() throws InterruptedException {
        AdManager.INSTANCE.isEnabled().set(true);
        AdManager.INSTANCE.isChecking().set(false);
        AdManager.checkLoad();
        // Waits until banner info, the full-screen holder, a cached reward_main ad and full-screen
        // info all exist and the checking pass has ended.
        idleUntil(() -> AdManager.INSTANCE.getBannerAdInfo() != null && AdManager.INSTANCE.getFullScreenHolder() != null
            && FullScreenAdapter.of("reward_main").repository.findCached("reward_main") != null
            && AdManager.INSTANCE.getFullScreenAdInfo() != null && !AdManager.INSTANCE.isChecking().get());
    }

    @Test
    public void checkLoadPreloadsBannerInterstitialAndRewardThroughTheServerBids() throws Exception {
        preload();

        assertEquals("server-banner-1", AdManager.INSTANCE.getBannerAdInfo().adUnitId);
        assertEquals("server-inter-1", AdManager.INSTANCE.getFullScreenAdInfo().adUnitId);
        assertEquals("server-reward-1", FullScreenAdapter.of("reward_main").repository.findCached("reward_main").metrics.adUnitId);
        // The server priced each placement's server item: the price stays on the item's bid info,
        // while the controller starts each attempt at the item's default price (0.5 for inter_main).
        assertEquals(3, BidHandler.of(server).requests.size());
        assertEquals(3.0, FullScreenAdapter.of("inter_main").repository.findCached("inter_main").adData.priceInfo.price, 1e-9);
        assertEquals(0.5, AdManager.INSTANCE.getFullScreenAdInfo().revenue, 1e-9);
    }

    @Test
    public void showFullScreenAdShowsTheLoadedAdsAndTheGameHearsTheirEvents() throws Exception {
        preload();
        MyAngleSingleActivity activity = Robolectric.buildActivity(MyAngleSingleActivity.class).setup().get();
        GameListener inter = new GameListener();
        GameListener reward = new GameListener();

        AdManager.INSTANCE.showFullScreenAd(activity, "level_end", AdType.INTERSTITIAL, true, inter);
        // Waits for closed before the next show, so the two shows never overlap.
        idleUntil(() -> inter.events.contains("closed"));
        AdManager.INSTANCE.showFullScreenAd(activity, "level_end", AdType.REWARD, true, reward);
        idleUntil(() -> reward.events.contains("closed"));

        // The interstitial pays its 0.5 default price and the reward pays 7.0; only the rewarded
        // listener hears reward, after paid and before closed.
        assertEquals(Arrays.asList("shown server-inter-1", "paid 0.5", "closed"), inter.events);
        assertEquals(Arrays.asList("shown server-reward-1", "paid 7.0", "reward", "closed"), reward.events);
    }

    @Test
    public void showErrorsReachTheGame() throws Exception {
        AdManager.INSTANCE.isEnabled().set(true);
        MyAngleSingleActivity activity = Robolectric.buildActivity(MyAngleSingleActivity.class).setup().get();
        GameListener none = new GameListener();
        GameListener blocked = new GameListener();

        // Nothing loaded: -20007.
        AdManager.INSTANCE.showFullScreenAd(activity, "level_end", AdType.INTERSTITIAL, true, none);
        preload();
        // A scene the config blocks for interstitials: -20014, and the loaded ad stays.
        AdManager.INSTANCE.showFullScreenAd(activity, "level_start", AdType.INTERSTITIAL, true, blocked);

        assertEquals(Arrays.asList("error -20007"), none.events);
        assertEquals(Arrays.asList("error -20014"), blocked.events);
        assertNotNull(AdManager.INSTANCE.getFullScreenAdInfo());
    }

    /** The game's proxy: what it hears, in order. */
    static MyAngleProxy proxy(List<String> heard) {
        // Appends each forwarded event, with its ad id or revenue, to heard; onAdIdType and
        // onLandingListener are ignored.
        MyAngleProxy proxy = new MyAngleProxy();
        proxy.setInstance(new MyAngleProxyInterface() {
            public void onAdClicked(String adid) { heard.add("clicked " + adid); }
            public void onAdClose(String adid) { heard.add("close " + adid); }
            public void onAdIdType(int opt, int cnt) { }
            public void onAdLoaded(Double revenue) { heard.add("loaded " + revenue); }
            public void onAdRevenuePaid(Double revenue) { heard.add("paid " + revenue); }
            public void onAdReward(String adid) { heard.add("reward " + adid); }
            public void onAdShowFailed(String adid) { heard.add("failed " + adid); }
            public void onAdShowSuccess(String adid) { heard.add("shown " + adid); }
            public void onLandingListener(String url) { }
        });
        return proxy;
    }

    @Test
    public void theBridgeForwardsTheAdEventsToTheGamesProxy() throws Exception {
        AdManager.INSTANCE.isEnabled().set(true);
        // The bridge gets a started activity in currActivity before any show.
        MyAngleUtil.currActivity = Robolectric.buildActivity(MyAngleSingleActivity.class).setup().get();
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        MyAngleUtil.setMyAngleProxy(proxy(heard));

        // Nothing loaded yet: the show fails.
        MyAngleUtil.showFullScreenAd("bonus", AdType.REWARD.id);
        // This show comes before preload and fails, so failed bonus is the first entry heard.
        idleUntil(() -> heard.contains("failed bonus"));
        preload();
        MyAngleUtil.loadAd(2);
        MyAngleUtil.showFullScreenAd("bonus", AdType.REWARD.id);
        idleUntil(() -> heard.contains("close bonus"));

        // loadAd(2) loads every full-screen placement; the proxy hears each load with its price.
        assertTrue(heard.containsAll(Arrays.asList("loaded 0.5", "loaded 7.0")));
        // The part of heard from shown bonus to close bonus inclusive; the load events from
        // loadAd(2) fall outside it.
        List<String> shows = heard.subList(heard.indexOf("shown bonus"), heard.indexOf("close bonus") + 1);
        assertEquals("failed bonus", heard.get(0));
        assertEquals(Arrays.asList("shown bonus", "paid 7.0", "reward bonus", "close bonus"), shows);
    }

    @Test
    public void serverBidsPriceTheItemsHighestFirstAndDropTheUnpriced() throws Exception {
        List<AdItem> items = new ArrayList<>();
        for (String unit : new String[] {"server-banner-1", "unpriced-1", "server-inter-1"}) {
            AdItem item = new AdItem();
            item.adUnitId = unit;
            item.placementId = "bids";
            item.platform = 60;
            // Request ids 1, 2 and 3 follow the list order, so the first bid request carries
            // request_id 1 for server-banner-1.
            item.requestId = items.size() + 1;
            items.add(item);
        }

        // Runs the suspend function requestBids to completion on this thread through runBlocking,
        // with the continuation passed explicitly from Java.
        List<AdItem> priced = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> BidRequester.INSTANCE.requestBids(RuntimeEnvironment.getApplication(), items, 2, continuation));

        // server-inter-1 (3.0) before server-banner-1 (0.9); the unit the server does not price is dropped.
        assertEquals(Arrays.asList("server-inter-1", "server-banner-1"), Arrays.asList(priced.get(0).adUnitId, priced.get(1).adUnitId));
        assertEquals(2, priced.size());
        // Both the item's price and its priceInfo price carry the server's 3.0.
        assertEquals(3.0, priced.get(0).price, 1e-9);
        assertEquals(3.0, priced.get(0).priceInfo.price, 1e-9);
        // The request was signed and carried each item's token and request id.
        assertTrue(BidHandler.of(server).requests.get(0).toString().contains("\"request_id\":1"));
    }
    @Test
    public void theServerHearsTheLossAndTheWinOfItsBids() throws Exception {
        // A fresh factory entry for inter_main, given two chosen items in place of the config's.
        AdFactoryBase<?> factory = (AdFactoryBase<?>) InterstitialAdFactory.instance.createEntry("inter_main");
        ArrayList<AdItem> items = new ArrayList<>();
        for (String unit : new String[] {"server-reward-1", "server-inter-1"}) {
            AdItem item = new AdItem();
            item.adUnitId = unit;
            item.placementId = "inter_main";
            item.platform = 60;
            item.adType = 2;
            item.defaultPrice = 0.5;
            items.add(item);
        }
        // updateItems gives the strategy just these two items; their request ids are read back in
        // the notice checks after the load.
        factory.strategy.updateItems(items);
        List<String> notices = BidHandler.of(server).notices;

        factory.load(null);
        // Waits for a cached ad and for the single loss notice.
        idleUntil(() -> factory.repository.findCached("inter_main") != null && notices.size() == 1);
        // server-inter-1 (3.0) won the auction; server-reward-1 (2.5) is told it lost.
        assertEquals("kind=loss&price=0.0&reason=LOST_TO_HIGHER_BIDDER&bid=bid-" + items.get(0).requestId, notices.get(0));

        MyAngleSingleActivity activity = Robolectric.buildActivity(MyAngleSingleActivity.class).setup().get();
        // Showing the cached winner with a null listener sends the win and bill pings, which
        // brings notices to 3.
        factory.repository.findCached("inter_main").showAd(activity, "level_end", AdType.INTERSTITIAL, null);
        idleUntil(() -> notices.size() == 3);
        // The shown ad's bid won, and its impression is billed (two pings, in either order).
        assertTrue(notices.containsAll(Arrays.asList("kind=win&price=3.0&bid=bid-" + items.get(1).requestId,
            "kind=bill&price=3.0&bid=bid-" + items.get(1).requestId)));
    }

    @Test
    public void anExpiredAdLeavesItsStoreAndTheNextPassLoadsThePlacementAgain() throws Exception {
        AdFactoryBase<?> factory = (AdFactoryBase<?>) InterstitialAdFactory.instance.createEntry("inter_main");
        AdItem item = new AdItem();
        item.adUnitId = "server-inter-1";
        item.placementId = "inter_main";
        item.platform = 60;
        item.adType = 2;
        factory.strategy.updateItems(new ArrayList<>(List.of(item)));
        factory.load(null);
        idleUntil(() -> factory.repository.findCached("inter_main") != null && !factory.isLoading());
        AdController aged = factory.repository.findCached("inter_main");
        // Moving loadedAt back by exactly the expiry span makes the ad expired, since reaching the
        // limit counts as expired.
        aged.loadedAt -= aged.getExpireMillis();

        factory.load(null);
        idleUntil(() -> factory.repository.findCached("inter_main") != null && !factory.isLoading());
        // The aged ad no longer counts as held: the pass asked /dbid again and loaded a new ad.
        assertEquals(2, BidHandler.of(server).requests.size());
        // The repository holds only the new ad; the expired one is gone.
        assertEquals(List.of(factory.repository.findCached("inter_main")), factory.repository.load("inter_main"));
    }

    @Test
    public void loadAdFourLoadsTheRewardedPlacementAndTheGameHearsIt() throws Exception {
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        MyAngleUtil.setMyAngleProxy(proxy(heard));
        MyAngleUtil.loadAd(4);
        // Waits for the first event, then clears the proxy so that loads in later tests do not
        // reach heard.
        idleUntil(() -> !heard.isEmpty());
        MyAngleUtil.setMyAngleProxy(null);
        // The type-4 holder loads the rewarded placement (reward_main, 7.0), not the native one.
        assertEquals(List.of("loaded 7.0"), heard);
    }
}
