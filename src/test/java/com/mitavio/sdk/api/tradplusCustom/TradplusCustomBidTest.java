/*
 * Exercises the TradPlus custom adapters' getC2SBidding and loadCustomAd, and records every
 * callback as a string in heard, so one list shows the order and content across both listeners.
 * With no loader loading, the bid fails at once and the load reports loaded with a null ad.
 * Strategy 1 picks TradplusRewardBidStrategy1, while other values pick TradplusRewardBidStrategy0,
 * which bids a positive customBidPrice at once. With a loader held mid-load, the bids wait until
 * AdNetworkListener.setAdInfo ties each request id to a waterfall attempt, and then they are
 * answered from the price that ProxyHolder recorded.
 */
package com.mitavio.sdk.api.tradplusCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import ads.RewardAdFactory;

import app.ads.AdController;
import app.ads.AdFactoryBase;
import app.ads.AdNetworkListener;
import app.ads.EntryFilter;
import app.ads.AdWaterfall;
import app.ads.ProxyHolder;
import app.model.AdItem;

import appcore.AppContext;

import com.mitavio.sdk.adWorker.strategy.tradplus.TradplusRewardBidStrategy0;
import com.mitavio.sdk.adWorker.strategy.tradplus.TradplusRewardBidStrategy1;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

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

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The TradPlus host's custom C2S bid and load: strategy choice and the answers to the bid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradplusCustomBidTest {
    private static final String[] FORMATS = {"Banner", "Interstitial", "Native", "Reward", "Splash"};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * CopyOnWriteArrayList, because in the last test the answers arrive on another thread while
     * the test polls the size.
     */
    final List<String> heard = new CopyOnWriteArrayList<>();

    /** The prices these tests record stay out of the ledger that other tests read. */
    @After
    public void dropRecordedPrices() {
        // The same cleanup as in the TopOn test, run on the shared ProxyHolder ledger.
        synchronized (ProxyHolder.INSTANCE) {
            ProxyHolder.INSTANCE.getRecords().removeIf(record -> record.getPlacementId().endsWith("-loading"));
        }
    }

    final TPBaseAdapter.OnC2STokenListener tokenListener = new TPBaseAdapter.OnC2STokenListener() {
        @Override
        public void onC2SBiddingResult(double price) {
            // The price is joined by string concatenation, so 0.7 shows as "price 0.7".
            heard.add("price " + price);
        }

        @Override
        public void onC2SBiddingFailed(String code, String message) {
            heard.add("failed " + message);
        }
    };

    final TPLoadAdapterListener loadListener = new TPLoadAdapterListener() {
        @Override
        public void loadAdapterLoaded(TPBaseAd baseAd) {
            heard.add("loaded " + baseAd);
        }

        @Override
        public void loadAdapterLoadFailed(TPError error) {
            heard.add("load failed " + error.getErrorCode() + ": " + error.getErrorMessage());
        }
    };

    static TPBaseAdapter create(String className) throws Exception {
        return (TPBaseAdapter) Class.forName("com.mitavio.sdk.api.tradplusCustom." + className)
                .getDeclaredConstructor().newInstance();
    }

    static Map<String, Object> map(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void withoutALoadingLoaderTheBidFailsAndTheLoadReportsLoaded() throws Exception {
        for (String format : FORMATS) {
            heard.clear();
            TPBaseAdapter adapter = create(format + "Adapter");
            // The listener is set directly on the field before loadCustomAd, because the load
            // reports through it.
            adapter.mLoadAdapterListener = loadListener;
            // Before a bid the network name is empty; afterwards it reads V with version 1.
            assertEquals("", adapter.getNetworkName());
            Map<String, Object> local = map("strategy", "1", "fnf6", "request-" + format, "pf3l", "none-" + format);
            adapter.getC2SBidding(context, local, new HashMap<>(), tokenListener);
            adapter.loadCustomAd(context, local, new HashMap<>());
            // The bid failure always comes before the load's loaded call, which carries a null ad.
            assertEquals(format, List.of("failed bid failed", "loaded null"), heard);
            assertFalse(adapter.isReady());
            assertEquals("V", adapter.getNetworkName());
            assertEquals("1", adapter.getNetworkVersion());
        }
    }

    @Test
    public void strategyOnePicksStrategy1AndAPositiveCustomPriceIsBidOnlyByTheDefault() throws Exception {
        RewardAdapter first = (RewardAdapter) create("RewardAdapter");
        // Strategy 1 ignores customBidPrice here: with no loader for P it fails, which is the
        // first entry of heard.
        first.getC2SBidding(context, map("strategy", "1", "fnf6", "r1", "pf3l", "P", "customBidPrice", "0.7"), null, tokenListener);
        assertTrue(first.delegate instanceof TradplusRewardBidStrategy1);
        // The strategy keeps the pf3l value, the placement P, as pf3lToken.
        assertEquals("P", first.delegate.pf3lToken);
        for (String strategy : new String[] {"2", "0"}) {
            RewardAdapter adapter = (RewardAdapter) create("RewardAdapter");
            adapter.getC2SBidding(context, map("strategy", strategy, "fnf6", "r2", "pf3l", "P", "customBidPrice", "0.7"), null, tokenListener);
            // Strategies 2 and 0 both give TradplusRewardBidStrategy0, which bids the 0.7 at once
            // and leaves the adapter ready.
            assertTrue(adapter.delegate instanceof TradplusRewardBidStrategy0);
            assertTrue(adapter.isReady());
        }
        RewardAdapter noPrice = (RewardAdapter) create("RewardAdapter");
        // With no strategy key and a customBidPrice of 0, the bid fails and the adapter is not
        // ready.
        noPrice.getC2SBidding(context, map("customBidPrice", "0"), null, tokenListener);
        assertFalse(noPrice.isReady());
        // In order: the strategy-1 failure, the two 0.7 bids, and the zero-price failure.
        assertEquals(List.of("failed bid failed", "price 0.7", "price 0.7", "failed bid failed"), heard);
    }

    @Test
    public void aLoadingLoaderHoldsTheBidUntilItsWaterfallAnswers() throws Exception {
        String placement = "reward-loading";
        AdFactoryBase<?> loader = (AdFactoryBase<?>) RewardAdFactory.instance.createEntry(placement);
        // A cached loader whose pass is held mid-load is what makes the bids below wait.
        RewardAdFactory.instance.cache.put(placement, loader);
        TPBaseAdapter priced = create("RewardAdapter"), failed = create("RewardAdapter");
        // A load pass starts by reading the placement's store, so holding the store keeps the
        // loader loading while the host bids.
        synchronized (loader.repository) {
            loader.load(null);
            priced.getC2SBidding(context, map("strategy", "1", "fnf6", "r-price", "pf3l", placement), null, tokenListener);
            failed.getC2SBidding(context, map("strategy", "0", "fnf6", "r-fail", "pf3l", placement), null, tokenListener);
        }
        // Neither bid is answered while the pass is blocked.
        assertTrue(heard.isEmpty());
        // The TradPlus attempts of the pass: the unit of r-price has a price from an earlier load.
        AdItem pricedUnit = new AdItem(), unpricedUnit = new AdItem();
        pricedUnit.adUnitId = "tradplus-priced";
        unpricedUnit.adUnitId = "tradplus-unpriced";
        // Only tradplus-priced gets a recorded price, 0.8; tradplus-unpriced has none.
        ProxyHolder.INSTANCE.addOrUpdate("tradplus-priced", placement, "", loader.strategy.getConfig().format, 0.8, true);
        @SuppressWarnings("unchecked")
        AdWaterfall<AdController> waterfall = (AdWaterfall<AdController>) loader.strategy;
        // TradPlus tells each attempt's listener that its custom layer (no ad source) bids for the request.
        new AdNetworkListener(waterfall, new EntryFilter(pricedUnit), pricedUnit).setAdInfo("", "r-price");
        new AdNetworkListener(waterfall, new EntryFilter(unpricedUnit), unpricedUnit).setAdInfo("", "r-fail");
        long end = System.currentTimeMillis() + 20_000;
        // Polls for up to 20 s for both answers, which arrive off the test thread.
        while (heard.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // r-fail used strategy 0 and still fails, because its unit has no recorded price.
        assertEquals(List.of("price 0.8", "failed bid failed"), heard);
        assertTrue(priced.isReady());
        assertFalse(failed.isReady());

        AppContext.set(context);
        // clearCaches is a suspend function, so runBlocking runs it to the end on this thread,
        // after AppContext has been set.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> loader.strategy.clearCaches(continuation));
        // Clearing the caches drops the priced adapter's readiness and empties the waterfall's
        // TradPlus notifies.
        assertFalse(priced.isReady());
        assertTrue(loader.strategy.getTradplusNotifies().isEmpty());
    }
}
