/*
 * Drives every ad network adapter of each format through its controller under Robolectric.
 * loadAndShow builds one AdItem per {network, bidding} case, starts a controller wired to a Heard
 * recorder and polls the main looper until the load settles. For full-screen formats and banners
 * it then shows the ad and polls until the show ends. Heard keeps one ordered list, with
 * controller callbacks prefixed "c:" and game listener calls bare, so each case collapses to one
 * comma-joined string compared against expect(). The tests after the format tests force the
 * failure paths.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adevents.AdEventListener;
import adlisteners.AdStatusListener;
import adlisteners.RewardListener;
import app.model.AdInfo;
import app.model.AdItem;
import appcore.AppContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import journey.puzzle.blast.block.MyAngleSingleActivity;
import models.AdError;
import models.AdType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Every network adapter of each format, through its own controller and the SDK stand-ins: one ad
 * loads and shows, and its events reach the controller's callback ("c:") and the game's listener
 * (through AdInteractionListener, as AdManager hands it on, for the full-screen formats).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkAdaptersTest {
    /** The bid each attempt is loaded with; the stand-ins that take a price hand it back as paid. */
    static final double BID = 1.5;

    /** The controller callback's events that a load and show give, under the names of what they mean. */
    static final Map<String, String> CONTROLLER_EVENTS = Map.of("onAdLoaded", "c:loaded", "onAdFailed", "c:failed",
        "onAdShown", "c:shown", "onCode", "c:code", "onAdClosed", "c:closed");

    /**
     * The activity every show attaches to; it is rebuilt for each test in setUp.
     */
    private MyAngleSingleActivity activity;

    @Before
    public void setUp() {
        // AppContext and the config keys are static, so every test reassigns them here;
        // aNetworkThatDoesNotStartFailsTheLoadWith10002 nulls the Mintegral keys and relies on
        // this reset for the tests that run after it.
        AppContext.set(RuntimeEnvironment.getApplication());
        // The network keys, as the config gives them.
        AdConfigHolder.mintegralKeys = new TokenPair("mb-app", "mb-key");
        AdConfigHolder.keyHolder = new InitKeys("max-sdk-key");
        AdManager.INSTANCE.isEnabled().set(false);
        // setup() takes the activity through create, start and resume, so the banner shows can add
        // views to it.
        activity = Robolectric.buildActivity(MyAngleSingleActivity.class).setup().get();
    }

    @After
    public void drainMainLooper() {
        // Runs whatever is still posted to the main looper, so late callbacks from one test do not
        // land in the next.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 400 times with a 20 ms sleep, about 8 seconds in all, idling the main looper
     * each round so callbacks posted there run. On timeout it returns quietly and leaves the
     * caller's assertion to fail. The final idle flushes callbacks posted just as the condition
     * turned true. NetworkRegistryTest reuses it.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The events of one attempt: the controller's callback ("c:") and the game's listener. */
    static final class Heard implements AdEventListener, AdStatusListener, RewardListener {
        /**
         * Synchronized because callbacks can add entries while the test thread reads; insertion
         * order is what the expected strings check.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        /**
         * A dynamic proxy answers every AdEventCallback method: only the five names in
         * CONTROLLER_EVENTS are recorded, and any other call is ignored and returns null.
         */
        final AdEventCallback callback = (AdEventCallback) Proxy.newProxyInstance(AdEventCallback.class.getClassLoader(),
            new Class<?>[] {AdEventCallback.class}, (proxy, method, args) -> {
                String name = CONTROLLER_EVENTS.get(method.getName());
                if (name != null) {
                    // onAdFailed records its third argument and onCode its first, giving entries
                    // such as "c:failed -10002" or "c:code 1"; the other events record the name
                    // alone.
                    events.add(name + (name.equals("c:failed") ? " " + args[2] : name.equals("c:code") ? " " + args[0] : ""));
                }
                return null;
            });

        public void onShowSuccess(AdInfo adInfo) { events.add("shown"); }
        public void onShowFailed(AdInfo adInfo, AdError error) { events.add("error " + error.code); }
        public void onShowError(AdError error) { events.add("error " + error.code); }
        public void onAdClick(AdInfo adInfo) { events.add("clicked"); }
        public void onAdClose(AdInfo adInfo) { events.add("closed"); }
        public void onAdPaid(AdInfo adInfo, double revenue) { events.add("paid " + revenue); }
        public void onReward(AdInfo adInfo) { events.add("reward"); }

        /**
         * An attempt ends at the game's close or at any error entry; idleUntil waits on this after
         * a full-screen show.
         */
        boolean ended() {
            return events.contains("closed") || events.stream().anyMatch(e -> e.startsWith("error"));
        }
    }

    /**
     * Builds the item one case loads; the 0.5 defaultPrice is what the expected strings show as
     * "paid 0.5" for adapters that pay the item's price.
     */
    static AdItem item(int platform, boolean bidding, int adType, String unit) {
        AdItem item = new AdItem();
        item.adUnitId = unit;
        item.placementId = "main";
        item.adType = adType;
        item.platform = platform;
        item.isBidding = bidding;
        item.defaultPrice = 0.5;
        return item;
    }

    static String unit(int adType, int platform, boolean bidding) {
        // For example adType 2 on platform 4 with bidding gives "unit-2-4-bid"; the expected maps
        // are keyed by these ids.
        return "unit-" + adType + "-" + platform + (bidding ? "-bid" : "");
    }

    /** Starts the attempt (network start-up, then the load) and waits for its outcome. */
    static AdController load(AdController controller) throws InterruptedException {
        // start() runs the network's start-up and then the load; the wait ends at OM_SUCCESS or
        // OM_FAILED, or at idleUntil's timeout with the state unchanged.
        controller.start();
        idleUntil(() -> controller.state == AdState.OM_SUCCESS || controller.state == AdState.OM_FAILED);
        return controller;
    }

    /** Loads, then shows one ad of each case ({network, bidding}); gives each case's events. */
    private Map<String, String> loadAndShow(int adType, AdType showType, int[][] cases, Function<AdItem, Function<Heard, AdController>> controllers)
        throws InterruptedException {
        Map<String, String> outcomes = new LinkedHashMap<>();
        for (int[] c : cases) {
            // c[0] is the platform, and c[1] is 1 for a bidding case.
            AdItem item = item(c[0], c[1] == 1, adType, unit(adType, c[0], c[1] == 1));
            Heard heard = new Heard();
            // controllers is curried, so each test chooses the controller class while the item and
            // the recorder are built here.
            AdController controller = load(controllers.apply(item).apply(heard));
            // Banners need a container inside the activity and report to the Heard directly.
            // Because the expected banner events hold no close, a banner show counts as done once
            // both "shown" and a "paid" entry are heard.
            if (controller.state == AdState.OM_SUCCESS && showType == AdType.BANNER) {
                FrameLayout container = new FrameLayout(activity);
                activity.addContentView(container, new ViewGroup.LayoutParams(-1, -2));
                ((BannerController) controller).showAd(activity, container, "level_end", heard);
                idleUntil(() -> heard.events.contains("shown") && heard.events.stream().anyMatch(e -> e.startsWith("paid")));
            } else if (controller.state == AdState.OM_SUCCESS && showType != null) {
                controller.showAd(activity, "level_end", showType, new AdInteractionListener(showType, heard, "level_end", 1));
                idleUntil(heard::ended);
            }
            // A failed load skips both branches, so its string holds only the controller's events.
            outcomes.put(item.adUnitId, String.join(", ", heard.events));
        }
        return outcomes;
    }

    /** Expected outcomes: unit id, then its events. */
    static Map<String, String> expect(String... unitsAndEvents) {
        // Pairs the arguments as key, value; an odd count would throw at i + 1.
        Map<String, String> expected = new LinkedHashMap<>();
        for (int i = 0; i < unitsAndEvents.length; i += 2) {
            expected.put(unitsAndEvents[i], unitsAndEvents[i + 1]);
        }
        return expected;
    }

    @Test
    public void eachInterstitialAdapterLoadsAndShows() throws Exception {
        // Each pair is {network, bidding}; network 4 is the only one also run as a bidding case.
        int[][] cases = {{4, 0}, {4, 1}, {6, 0}, {11, 0}, {14, 0}, {20, 0}, {22, 0}, {26, 0}, {60, 0}, {99, 0}};
        Map<String, String> outcomes = loadAndShow(2, AdType.INTERSTITIAL, cases, item -> heard -> new AdLoadController(item, BID, heard.callback));
        // Every interstitial case shares this prefix, so only the paid entry tells the adapters
        // apart.
        String shown = "c:loaded, c:shown, c:closed, shown, ";
        // AdMob, TradPlus and TopOn pay the bid handed in (AdMob's preloads get none); Pangle,
        // Mintegral and Meta the item's price; MAX and network 99 report none.
        assertEquals(expect(
            "unit-2-4", shown + "paid 1.5, closed",
            "unit-2-4-bid", shown + "paid 0.0, closed",
            "unit-2-6", shown + "paid 0.5, closed",
            "unit-2-11", shown + "paid 0.5, closed",
            "unit-2-14", shown + "paid 0.5, closed",
            "unit-2-20", shown + "closed",
            "unit-2-22", shown + "paid 1.5, closed",
            "unit-2-26", shown + "paid 1.5, closed",
            "unit-2-60", shown + "paid 0.5, closed",
            "unit-2-99", shown + "closed"), outcomes);
        // The AdMob unit filled at the bid: the bid won.
        assertEquals(List.of(BID), UnitPriceStats.stats.get("unit-2-4").wins);
    }

    @Test
    public void eachRewardedAdapterLoadsShowsAndRewards() throws Exception {
        int[][] cases = {{4, 0}, {4, 1}, {6, 0}, {11, 0}, {14, 0}, {20, 0}, {22, 0}, {26, 0}, {60, 0}};
        Map<String, String> outcomes = loadAndShow(4, AdType.REWARD, cases, item -> heard -> new AdShowController(item, BID, heard.callback));
        // The reward code reaches the controller; the game's reward comes with the close.
        String shown = "c:loaded, c:shown, c:code 1, c:closed, shown, ";
        // Network 20's order differs from the rest: its paid entry, at 0.0, comes before the
        // listener's shown.
        assertEquals(expect(
            "unit-4-4", shown + "paid 1.5, reward, closed",
            "unit-4-4-bid", shown + "paid 0.0, reward, closed",
            "unit-4-6", shown + "paid 0.5, reward, closed",
            "unit-4-11", shown + "paid 0.5, reward, closed",
            "unit-4-14", shown + "paid 0.5, reward, closed",
            "unit-4-20", "c:loaded, c:shown, c:code 1, c:closed, paid 0.0, shown, reward, closed",
            "unit-4-22", shown + "paid 1.5, reward, closed",
            "unit-4-26", shown + "paid 0.0, reward, closed",
            "unit-4-60", shown + "paid 0.5, reward, closed"), outcomes);
        // The wins list for a unit builds up in the static UnitPriceStats.stats, so a single BID
        // entry means this case gave the unit's only win in the run.
        assertEquals(List.of(BID), UnitPriceStats.stats.get("unit-4-4").wins);
    }

    @Test
    public void eachBannerAdapterLoadsAndShows() throws Exception {
        // Banners have no bidding case, so their unit ids never carry the "-bid" suffix.
        int[][] cases = {{4, 0}, {6, 0}, {11, 0}, {14, 0}, {20, 0}, {22, 0}, {26, 0}, {60, 0}};
        Map<String, String> outcomes = loadAndShow(1, AdType.BANNER, cases, item -> heard -> new BannerController(item, BID, heard.callback));
        assertEquals(expect(
            "unit-1-4", "c:loaded, c:shown, paid 1.5, shown",
            "unit-1-6", "c:loaded, c:shown, shown, paid 0.5",
            "unit-1-11", "c:loaded, c:shown, shown, paid 0.5",
            "unit-1-14", "c:loaded, c:shown, shown, paid 0.5",
            // MAX's banner listener (MaxBannerLoadTask) reports the fill's network at the load and
            // nothing at the display, so only its revenue is heard.
            "unit-1-20", "c:loaded, paid 0.0",
            "unit-1-22", "c:loaded, c:shown, shown, paid 0.0",
            "unit-1-26", "c:loaded, c:shown, shown, paid 0.0",
            "unit-1-60", "c:loaded, c:shown, shown, paid 0.5"), outcomes);
        assertEquals(List.of(BID), UnitPriceStats.stats.get("unit-1-4").wins);
    }

    @Test
    public void eachAppOpenAdapterLoads() throws Exception {
        int[][] cases = {{4, 0}, {4, 1}, {6, 0}, {14, 0}, {20, 0}, {22, 0}, {26, 0}, {99, 0}};
        // With a null showType the attempt only loads, so each outcome is just the controller's
        // "c:loaded".
        Map<String, String> outcomes = loadAndShow(5, null, cases, item -> heard -> new MultiAdapterLoader(item, BID, heard.callback));
        for (int[] c : cases) {
            // The unit id is the assertion message, so a failure names its case.
            assertEquals(unit(5, c[0], c[1] == 1), "c:loaded", outcomes.get(unit(5, c[0], c[1] == 1)));
        }
        assertEquals(List.of(BID), UnitPriceStats.stats.get("unit-5-4").wins);
    }

    @Test
    public void eachNativeAdapterLoadsThroughTheNativeController() throws Exception {
        int[][] cases = {{6, 0}, {11, 0}, {14, 0}, {20, 0}, {22, 0}, {26, 0}, {60, 0}};
        // One factory and one empty AdRepository serve all the native cases, and createController
        // is called once per item.
        NativeControllerFactory factory = new NativeControllerFactory("native_main", new AdRepository<>());
        Map<String, String> outcomes = loadAndShow(3, null, cases, item -> heard -> factory.createController(item, BID, heard.callback));
        for (int[] c : cases) {
            assertEquals(unit(3, c[0], false), "c:loaded", outcomes.get(unit(3, c[0], false)));
        }
    }

    @Test
    public void aReleasedTopOnNativeAdTellsTheWaterfallItsRequestHasNoAd() throws Exception {
        List<String> unready = new ArrayList<>();
        // Only setAdUnitId calls are recorded; the test expects exactly one, carrying the
        // attempt's request id rather than a unit id.
        AdEventCallback callback = (AdEventCallback) Proxy.newProxyInstance(AdEventCallback.class.getClassLoader(),
            new Class<?>[] {AdEventCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("setAdUnitId")) {
                    unready.add((String) args[0]);
                }
                return null;
            });
        // The native item is loaded through StandardAdController directly, so that its
        // activeAdapter can be reached.
        StandardAdController controller = (StandardAdController) load(new StandardAdController(item(26, false, 3, "native-released"), BID, callback));
        // Releasing the loaded ad is what must send the notice.
        controller.activeAdapter.releaseAd();
        // The custom-source notice is keyed by the attempt's request id (fnf6).
        assertEquals(List.of(controller.requestId.toString()), unready);
    }

    @Test
    public void aLoadWithoutUnitFailsWithTheNetworksCode() throws Exception {
        Map<String, String> outcomes = new LinkedHashMap<>();
        // Each network is loaded with an empty unit id; the expected codes are what each adapter
        // passes as onAdFailed's third argument.
        for (int network : new int[] {4, 6, 11, 14, 20, 22, 26}) {
            Heard heard = new Heard();
            load(new AdLoadController(item(network, false, 2, ""), BID, heard.callback));
            outcomes.put("network " + network, String.join(", ", heard.events));
        }
        assertEquals(expect("network 4", "c:failed 3", "network 6", "c:failed 20001", "network 11", "c:failed 1001",
            "network 14", "c:failed -10007", "network 20", "c:failed -10007", "network 22", "c:failed 3", "network 26", "c:failed 4001"), outcomes);
    }

    @Test
    public void aSecondLoadOfALoadedUnitFailsWith10009() throws Exception {
        List<String> outcomes = new ArrayList<>();
        // TradPlus keeps one set of loaded units (store 22) for its interstitials and rewarded ads.
        for (int adType : new int[] {2, 4}) {
            // Two loads of the same unit id for each type with no show between them, so the second
            // load finds the unit still loaded.
            for (int attempt = 0; attempt < 2; attempt++) {
                Heard heard = new Heard();
                AdItem item = item(22, false, adType, "twice-" + adType);
                // Type 2 goes through AdLoadController and type 4 through AdShowController, as in
                // the format tests.
                load(adType == 2 ? new AdLoadController(item, BID, heard.callback) : new AdShowController(item, BID, heard.callback));
                outcomes.add(adType + ": " + String.join(", ", heard.events));
            }
        }
        assertEquals(List.of("2: c:loaded", "2: c:failed -10009", "4: c:loaded", "4: c:failed -10009"), outcomes);
    }

    @Test
    public void aNetworkThatDoesNotStartFailsTheLoadWith10002() throws Exception {
        AdConfigHolder.mintegralKeys = null; // no Mintegral keys in the config
        StoreRegistry.mintegralStore = null; // a Mintegral store that has not started yet
        Heard heard = new Heard();
        // Platform 14 is the network whose keys and store were just cleared, so start-up fails
        // before any load and only the controller's failure is heard.
        load(new AdLoadController(item(14, false, 2, "no-keys"), BID, heard.callback));
        assertEquals(List.of("c:failed -10002"), heard.events);
    }

    @Test
    public void aShowThatIsRefusedFailsWith20012AndOneThatNeverAnswersWith20013() throws Exception {
        Heard refused = new Heard();
        // This case loads a banner on platform 6, then empties the adapter's bannerAd so the show
        // is refused.
        BannerController first = (BannerController) load(new BannerController(item(6, false, 1, "refused"), BID, refused.callback));
        ((PagBannerAdapter) first.currentBanner).bannerAd = null; // the SDK dropped its banner
        // The recorder is passed to the banner show directly, and the wait ends at its error
        // entry.
        first.showAd(activity, new FrameLayout(activity), "level_end", refused);
        idleUntil(refused::ended);

        Heard silent = new Heard();
        // This case loads an interstitial on platform 22 and removes the ad's listener. For the
        // assertion to hold, the -20013 error must then arrive within idleUntil's roughly 8
        // seconds.
        AdLoadController second = (AdLoadController) load(new AdLoadController(item(22, false, 2, "silent"), BID, silent.callback));
        ((TradPlusInterstitialAdapter) second.adAdapter).ad.setAdListener(null); // the SDK shows but never reports back
        // Unlike in loadAndShow, silent is passed bare rather than wrapped in
        // AdInteractionListener.
        second.showAd(activity, "level_end", AdType.INTERSTITIAL, silent);
        idleUntil(silent::ended);

        assertEquals(List.of("c:loaded", "error -20013"), silent.events);
        assertEquals(List.of("c:loaded", "error -20012"), refused.events);
    }
}
