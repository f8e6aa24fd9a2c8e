/*
 * Drives the TopOn custom adapters, one per format and found by class name, through
 * startBiddingRequest. It checks which bid strategy each adapter picks and how the bid is
 * answered. With no loader of the unit loading, the bid fails before the call returns. With a
 * loader made by passLoader and still loading, its waterfall answers when its TopOn attempt
 * settles, with the price that ProxyHolder holds for that unit or with a failure. Placements
 * ending in "-loading" tag the prices these tests add to the shared ledger, so the @After hook can
 * drop them.
 */
package com.mitavio.sdk.api.toponCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import ads.InterstitialAdFactory;
import ads.RewardAdFactory;

import app.ads.AdFactoryBase;
import app.ads.AdWaterfall;
import app.ads.CachedLoaderBase;
import app.ads.ProxyHolder;
import app.model.AdItem;
import appcore.AppContext;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.RewardBidStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.RewardBidStrategy1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The TopOn host's custom C2S bid: strategy choice, the immediate failure and the waterfall's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToponCustomBidTest {
    /**
     * Each name, followed by "Adapter", gives a class in this package through create.
     */
    private static final String[] FORMATS = {"Banner", "Interstitial", "Native", "Reward", "Splash"};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the callback in bid; the first test clears it for every format and strategy pair.
     */
    private final List<ATBiddingResult> results = new ArrayList<>();

    /** The prices these tests record stay out of the ledger that other tests read. */
    @After
    public void dropRecordedPrices() {
        // Holds the ProxyHolder.INSTANCE monitor during removeIf, so the removal doesn't
        // interleave with other code that locks the same object.
        synchronized (ProxyHolder.INSTANCE) {
            ProxyHolder.INSTANCE.getRecords().removeIf(record -> record.getPlacementId().endsWith("-loading"));
        }
    }

    static ATBaseAdAdapter create(String format) throws Exception {
        // Reflection lets one loop cover all five formats; a missing class fails the test with
        // ClassNotFoundException.
        return (ATBaseAdAdapter) Class.forName("com.mitavio.sdk.api.toponCustom." + format + "Adapter")
                .getDeclaredConstructor().newInstance();
    }

    static Map<String, Object> map(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // Reads the arguments in pairs, so map("a", "1", "b", "2") gives {a=1, b=2}; an odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private boolean bid(ATBaseAdAdapter adapter, String strategy, String placement) {
        // The request id defaults to "request-" plus the placement, so placement P gives
        // request-P, which the strategy test checks.
        return bid(adapter, strategy, placement, "request-" + placement);
    }

    private boolean bid(ATBaseAdAdapter adapter, String strategy, String placement, String requestId) {
        // The placement goes in twice, as unit_id in the first map and as pf3l in the local map,
        // and fnf6 carries the request id.
        return adapter.startBiddingRequest(context, map("unit_id", placement),
                map("strategy", strategy, "fnf6", requestId, "pf3l", placement),
                (result, baseAd) -> results.add(result));
    }

    @Test
    public void withoutALoadingLoaderEveryFormatFailsAtOnce() throws Exception {
        for (String format : FORMATS) {
            for (String strategy : new String[] {"0", "1"}) {
                results.clear();
                ATBaseAdAdapter adapter = create(format);
                // The call returns true even though the bid fails, and the failure arrives before
                // it returns, so results has its one entry right away.
                assertTrue(bid(adapter, strategy, "none-" + format));
                // The assertion message, such as Reward1, names the format and strategy that
                // failed.
                assertEquals(format + strategy, 1, results.size());
                assertFalse(results.get(0).isSuccess);
                assertEquals("bid failed", results.get(0).errorMsg);
                assertFalse(adapter.isAdReady());
                assertEquals("custom", adapter.getNetworkName());
                assertEquals("none-" + format, adapter.getNetworkPlacementId());
                // Even after a failed bid the adapter reports the network as custom, keeps the
                // placement, and maps custom to admob in its info map.
                assertEquals("admob", adapter.getNetworkInfoMap().get("custom"));
            }
        }
        // A fresh banner adapter that never bid reports an empty network name and has no view.
        ATBaseAdAdapter banner = create("Banner");
        assertEquals("", banner.getNetworkName());
        assertNull(((CustomBannerAdapter) banner).getBannerView());
    }

    @Test
    public void strategiesOneAndTwoPickStrategy1AndTheFirstChoiceStays() throws Exception {
        for (String strategy : new String[] {"1", "2"}) {
            RewardAdapter adapter = (RewardAdapter) create("Reward");
            bid(adapter, strategy, "P");
            // Strategies 1 and 2 both give RewardBidStrategy1, which keeps the fnf6 request id.
            assertTrue(adapter.delegate instanceof RewardBidStrategy1);
            assertEquals("request-P", ((RewardBidStrategy1) adapter.delegate).requestId);
        }
        for (String strategy : new String[] {"0", "3"}) {
            RewardAdapter adapter = (RewardAdapter) create("Reward");
            bid(adapter, strategy, "P");
            // Strategies 0 and 3 give RewardBidStrategy0.
            assertTrue(adapter.delegate instanceof RewardBidStrategy0);
            // A second bid with strategy 1 on the same adapter keeps the first delegate, so the
            // choice is made only once per adapter.
            bid(adapter, "1", "P");
            assertTrue(adapter.delegate instanceof RewardBidStrategy0);
        }
        RewardAdapter adapter = (RewardAdapter) create("Reward");
        // With a null local map and a null callback the call must not throw, and it still chooses
        // strategy 0.
        adapter.startBiddingRequest(context, map("unit_id", "P"), null, null);
        assertTrue(adapter.delegate instanceof RewardBidStrategy0);
    }

    /** A loader whose waterfall holds one TopOn item; a price recorded by an earlier load of the unit, if any. */
    static AdFactoryBase<?> passLoader(CachedLoaderBase cache, String placement, double recordedPrice) {
        AppContext.set(RuntimeEnvironment.getApplication());
        AdFactoryBase<?> loader = (AdFactoryBase<?>) cache.createEntry(placement);
        // Putting the loader in the factory's cache under its placement is what lets a bid for
        // that placement reach it.
        cache.cache.put(placement, loader);
        AdItem item = new AdItem();
        item.adUnitId = "topon-" + placement;
        item.placementId = placement;
        // Platform 26 is the item type that getUnlockedType26Items returns in the last test.
        item.platform = 26;
        // updateItems gets a mutable ArrayList instead of the immutable List.of.
        loader.strategy.updateItems(new ArrayList<>(List.of(item)));
        // A price of 0 or less records nothing, so that unit's bid has no price to answer with.
        if (recordedPrice > 0) {
            ProxyHolder.INSTANCE.addOrUpdate(item.adUnitId, placement, "", loader.strategy.getConfig().format, recordedPrice, true);
        }
        return loader;
    }

    @Test
    public void theWaterfallPassAnswersTheBidsOnItsTopOnAttemptWithPriceOrFailure() throws Exception {
        // Two interstitial loaders, priced 1.25 and unpriced, plus a banner loader priced 0.5.
        AdFactoryBase<?> priced = passLoader(InterstitialAdFactory.instance, "inter-priced-loading", 1.25);
        AdFactoryBase<?> unpriced = passLoader(InterstitialAdFactory.instance, "inter-unpriced-loading", 0);
        AdFactoryBase<?> banner = passLoader(ads.BannerAdFactory.instance, "banner-priced-loading", 0.5);
        ATBaseAdAdapter pricedBid = create("Interstitial"), unpricedBid = create("Interstitial"), bannerBid = create("Banner");
        List<ATBiddingResult> pricedResults = new CopyOnWriteArrayList<>(), unpricedResults = new CopyOnWriteArrayList<>(),
                bannerResults = new CopyOnWriteArrayList<>();
        // A pass starts by reading the placement's store: holding both stores, the host bids
        // before the passes start their TopOn attempts.
        synchronized (priced.repository) {
            synchronized (unpriced.repository) {
                // load(null) starts a pass that blocks on the held store, which keeps the loaders
                // loading while the bids arrive.
                priced.load(null);
                unpriced.load(null);
                synchronized (banner.repository) {
                    banner.load(null);
                    // The banner bid is sent while its own store is held, and that lock is
                    // released before the interstitial bids go out.
                    bannerBid.startBiddingRequest(context, map("unit_id", "banner-priced-loading"), map("strategy", "0"),
                            (result, baseAd) -> bannerResults.add(result));
                }
                pricedBid.startBiddingRequest(context, map("unit_id", "inter-priced-loading"), map("strategy", "0"),
                        (result, baseAd) -> pricedResults.add(result));
                unpricedBid.startBiddingRequest(context, map("unit_id", "inter-unpriced-loading"), map("strategy", "0"),
                        (result, baseAd) -> unpricedResults.add(result));
            }
        }
        // Even with the locks released there is no answer yet, because each answer waits for its
        // pass to settle.
        assertTrue(pricedResults.isEmpty() && unpricedResults.isEmpty());
        // The attempt's TopOn auction reports no other bids here: the pass settles the bid after 5 s.
        long end = System.currentTimeMillis() + 30_000;
        // Polls for up to 30 s until all three lists have an answer; on a timeout a list stays
        // empty and get(0) below throws.
        while ((pricedResults.isEmpty() || unpricedResults.isEmpty() || bannerResults.isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The priced unit bids its recorded 1.25 and its adapter becomes ready; the unpriced unit
        // fails with the same message as in the no-loader case.
        assertTrue(pricedResults.get(0).isSuccess);
        assertEquals(1.25, pricedResults.get(0).price, 0.0);
        assertTrue(pricedBid.isAdReady());
        assertEquals("bid failed", unpricedResults.get(0).errorMsg);
        assertFalse(unpricedBid.isAdReady());
        assertEquals(0.5, bannerResults.get(0).price, 0.0);
        // A banner bid that succeeds comes with a view, unlike the banner that never bid.
        assertNotNull(((CustomBannerAdapter) bannerBid).getBannerView());
        // The passes' attempts end in this test, not in a later one.
        long finish = System.currentTimeMillis() + 30_000;
        while ((priced.isLoading() || unpriced.isLoading() || banner.isLoading()) && System.currentTimeMillis() < finish) {
            // Idling the main looper runs the callbacks posted there, so the loads can finish
            // before another test uses the same factories.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse(priced.isLoading() || unpriced.isLoading() || banner.isLoading());
    }

    @Test
    public void aStrategy0BidIsAnsweredOnceNotAgainByALaterSettle() {
        AdFactoryBase<?> loader = passLoader(RewardAdFactory.instance, "reward-once-loading", 7.77);
        RewardAdFactory.instance.cache.remove("reward-once-loading");
        AdWaterfall<?> waterfall = (AdWaterfall<?>) loader.strategy;
        List<Double> answers = new ArrayList<>();
        // The notify records each success as its price and each failure as 0.0, so answers shows
        // every time the bid is answered.
        loader.setNotify(new ToponNotify() {
            public void onC2SSuccess(double price) { answers.add(price); }
            public void onC2SFailed() { answers.add(0.0); }
            public void onToponCustomUnReady() { }
        });
        // The single platform-26 item that passLoader put in.
        AdItem item = waterfall.getUnlockedType26Items().get(0);
        // The first report answers with the 7.77 that passLoader recorded.
        waterfall.reportC2SResult(item, "first");
        // Recording 9.1 before the second report would put 9.1 in answers if the bid were answered
        // twice; the list keeps only 7.77.
        ProxyHolder.INSTANCE.addOrUpdate(item.adUnitId, "reward-once-loading", "", waterfall.getConfig().format, 9.1, true);
        waterfall.reportC2SResult(item, "second");
        assertEquals(List.of(7.77), answers);
    }
}
