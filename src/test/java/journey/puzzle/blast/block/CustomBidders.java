/*
 * Creates each custom bidder adapter by reflection for five formats and prints what it reports;
 * nothing is asserted. FORMATS and CACHES are read by the same index, so format i always uses
 * loader cache i. Each format is first bid on an "_idle" placement that no cached loader serves. A
 * loader for the "_main" placement is then placed in the cache, two unit prices are seeded into
 * ProxyHolder, and the loader is started while its repository is locked, so the bids land during
 * its pass. The TradPlus bid's request id is then fed back through an AdNetworkListener. A closing
 * sleep lets pending bid callbacks print before the TradPlus "V" adapters are loaded directly.
 */
package journey.puzzle.blast.block;

import android.app.Application;
import android.content.Context;

import ads.BannerAdFactory;
import ads.InterstitialAdFactory;
import ads.RewardAdFactory;
import ads.SplashAdFactory;

import app.ads.AdController;
import app.ads.AdFactoryBase;
import app.ads.AdNetworkListener;
import app.ads.EntryFilter;
import app.ads.AdWaterfall;
import app.ads.CachedLoaderBase;
import app.ads.NetworkAdapterFactory;
import app.ads.ProxyHolder;
import app.model.AdItem;
import appcore.AppContext;

import com.anythink.core.api.ATBaseAdAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Plays the TopOn and TradPlus hosts' part for the app's custom C2S bidders: for each format it
 * creates the adapters by class name, as the hosts do from their dashboards, and calls their
 * bidding and load entries with the host's maps, once with no app loader for the placement and
 * once while the app's loader for it is loading; it prints each bid result the host gets.
 * Run: mvn -B test -Dtest=CustomBidders
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomBidders {
    /**
     * Matched by position with CACHES: "Native" pairs with NetworkAdapterFactory.DEFAULT and every
     * other format with its own factory instance. Reordering one array without the other hands a
     * format the wrong loader cache.
     */
    private static final String[] FORMATS = {"Banner", "Interstitial", "Native", "Reward", "Splash"};
    private static final CachedLoaderBase[] CACHES = {
            BannerAdFactory.instance, InterstitialAdFactory.instance, NetworkAdapterFactory.DEFAULT, RewardAdFactory.instance,
            SplashAdFactory.instance};
    /**
     * The Robolectric application, passed to AppContext and to every adapter call below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hosts() throws Exception {
        AppContext.set(context);
        for (int i = 0; i < FORMATS.length; i++) {
            String format = FORMATS[i];
            // For "Reward" this gives "reward_idle" and "reward_main". Only the "_main" name is
            // put into a cache, so bids on the idle name never meet an app loader.
            String idle = format.toLowerCase() + "_idle";
            String placement = format.toLowerCase() + "_main";
            System.out.println("== " + format);
            System.out.println("No app loader for " + idle + ":");
            // Request ids 0 to 3 are distinct, and each host is asked once with strategy "0" and
            // once with "1".
            topOnBid(format, "0", idle, "request-0");
            topOnBid(format, "1", idle, "request-1");
            tradPlusBid(format, "1", idle, "request-2");
            tradPlusBid(format, "0", idle, "request-3");

            // The app's loader for the placement, as its loader cache creates it, holds a TopOn and a
            // TradPlus item; an earlier load of each unit left its price in the waterfall's ledger.
            AdFactoryBase<?> loader = (AdFactoryBase<?>) CACHES[i].createEntry(placement);
            // Stored in the cache's map under the placement name, the same value the bids below
            // pass as pf3l.
            CACHES[i].cache.put(placement, loader);
            // The unit ids carry the lowercased format, for example "topon-banner-1".
            AdItem topon = item("topon-" + format.toLowerCase() + "-1", placement, 26);
            AdItem tradplus = item("tradplus-" + format.toLowerCase() + "-1", placement, 22);
            // Only the TopOn item enters the waterfall's item list; the TradPlus item exists only
            // in ProxyHolder and in the listener below. The new ArrayList gives the waterfall a
            // mutable list instead of List.of's immutable one.
            loader.strategy.updateItems(new ArrayList<>(List.of(topon)));
            // Prices rise with the format index: Banner (i = 0) seeds 1.5 for TopOn and 1.0 for
            // TradPlus, and Splash (i = 4) seeds 5.5 and 5.0. The TopOn unit is therefore always
            // 0.5 above the TradPlus unit.
            ProxyHolder.INSTANCE.addOrUpdate(topon.adUnitId, placement, "", loader.strategy.getConfig().format, 1.5 + i, true);
            ProxyHolder.INSTANCE.addOrUpdate(tradplus.adUnitId, placement, "", loader.strategy.getConfig().format, 1.0 + i, true);
            System.out.println("App loader for " + placement + " loading:");
            // Its pass begins by reading the placement's store, so holding the store lets the hosts
            // bid before the pass starts its TopOn attempt, which settles the TopOn bid after 5 s.
            synchronized (loader.repository) {
                loader.load(null);
                // request-4 and request-6 are the ids seen while the loader is loading; request-6
                // is reused for the listener after the block.
                topOnBid(format, "0", placement, "request-4");
                tradPlusBid(format, "1", placement, "request-6");
            }
            // TradPlus tells the attempt's listener that its custom layer bids for request-6; the
            // waterfall's bid job answers with the unit's price.
            @SuppressWarnings("unchecked")
            AdWaterfall<AdController> waterfall = (AdWaterfall<AdController>) loader.strategy;
            // The same TradPlus item is given to both the EntryFilter and the listener, and
            // setAdInfo ties it to request-6.
            new AdNetworkListener(waterfall, new EntryFilter(tradplus), tradplus).setAdInfo("", "request-6");
        }
        // Six seconds outlasts the 5 s TopOn settle described above for the last format's pass; a
        // shorter wait could end the test before those bid results print.
        Thread.sleep(6_000);
        System.out.println("== TradPlus V adapters");
        for (String format : new String[] {"Banner", "Interstitial", "Native", "Reward", "Splash"}) {
            // Resolves, for example, "BannerVAdapter" in the tradplusCustom package, with the
            // printing load listener already installed.
            TPBaseAdapter v = tradPlusAdapter(format + "VAdapter");
            // Loaded with strategy "1" and pf3l "p" and no prior bid call.
            v.loadCustomAd(context, map("strategy", "1", "pf3l", "p"), new HashMap<>());
        }
    }

    /**
     * A fresh adapter is created on every call. The server map carries unit_id set to the
     * placement, and the local map carries strategy, fnf6 (the request id) and pf3l (the
     * placement).
     */
    private void topOnBid(String format, String strategy, String placement, String requestId) throws Exception {
        ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName("com.mitavio.sdk.api.toponCustom." + format + "Adapter")
                .getDeclaredConstructor().newInstance();
        String name = "  TopOn " + format + "Adapter strategy " + strategy + " (" + requestId + ")";
        adapter.startBiddingRequest(context, map("unit_id", placement), map("strategy", strategy, "fnf6", requestId, "pf3l", placement),
                (result, baseAd) -> System.out.println(name + ": " + result + ", network " + adapter.getNetworkName()
                        + " " + adapter.getNetworkInfoMap() + ", ready " + adapter.isAdReady()));
        // Printed as soon as startBiddingRequest returns, so the order of output lines shows
        // whether the bid result arrived before or after the call came back.
        System.out.println(name + " asked" + (adapter.isAdReady() ? "" : ", not ready"));
    }

    private void tradPlusBid(String format, String strategy, String placement, String requestId) throws Exception {
        TPBaseAdapter adapter = tradPlusAdapter(format + "Adapter");
        String name = "  TradPlus " + format + "Adapter strategy " + strategy + " (" + requestId + ")";
        // The same local map is reused by loadCustomAd after a successful bid, so the load carries
        // the bid's request id and placement.
        Map<String, Object> local = map("strategy", strategy, "fnf6", requestId, "pf3l", placement);
        adapter.getC2SBidding(context, local, new HashMap<>(), new TPBaseAdapter.OnC2STokenListener() {
            @Override
            public void onC2SBiddingResult(double price) {
                System.out.println(name + ": price " + price + ", ready " + adapter.isReady());
                adapter.loadCustomAd(context, local, new HashMap<>());
            }

            @Override
            public void onC2SBiddingFailed(String code, String message) {
                // A failed bid only prints; nothing is loaded afterwards.
                System.out.println(name + ": failed (" + message + ")");
            }
        });
        System.out.println(name + " asked, network " + adapter.getNetworkName() + " " + adapter.getNetworkVersion());
    }

    private static TPBaseAdapter tradPlusAdapter(String className) throws Exception {
        TPBaseAdapter adapter = (TPBaseAdapter) Class.forName("com.mitavio.sdk.api.tradplusCustom." + className)
                .getDeclaredConstructor().newInstance();
        // Assigned straight to the adapter's field before it is returned, so every later
        // loadCustomAd on this adapter reports through these prints.
        adapter.mLoadAdapterListener = new TPLoadAdapterListener() {
            @Override
            public void loadAdapterLoaded(TPBaseAd baseAd) {
                System.out.println("  TradPlus " + className + " load: loaded");
            }

            @Override
            public void loadAdapterLoadFailed(TPError error) {
                System.out.println("  TradPlus " + className + " load: failed " + error.getErrorCode() + " (" + error.getErrorMessage() + ")");
            }
        };
        return adapter;
    }

    /**
     * Sets only unit, placement and network; every other AdItem field keeps its default.
     */
    private static AdItem item(String unit, String placement, int network) {
        AdItem item = new AdItem();
        item.adUnitId = unit;
        item.placementId = placement;
        item.platform = network;
        return item;
    }

    /**
     * Reads the arguments in pairs as key then value. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, a repeated key keeps its later value, and no
     * arguments give an empty map.
     */
    private static Map<String, Object> map(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
