package com.mitavio.sdk.api.toponCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import ads.InterstitialAdFactory;

import app.ads.AdFactoryBase;
import app.ads.ProxyHolder;
import app.model.AdInfo2;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.RewardBidStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.RewardBidStrategy1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The TopOn host's custom C2S bid: strategy choice, the immediate failure and the waterfall's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToponCustomBidTest {
    private static final String[] FORMATS = {"Banner", "Interstitial", "Reward", "Splash"};
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ATBiddingResult> results = new ArrayList<>();

    /** The prices these tests record stay out of the ledger that other tests read. */
    @After
    public void dropRecordedPrices() {
        synchronized (ProxyHolder.INSTANCE) {
            ProxyHolder.INSTANCE.getRecords().removeIf(record -> record.getNetwork().endsWith("-loading"));
        }
    }

    static ATBaseAdAdapter create(String format) throws Exception {
        return (ATBaseAdAdapter) Class.forName("com.mitavio.sdk.api.toponCustom." + format + "Adapter")
                .getDeclaredConstructor().newInstance();
    }

    static Map<String, Object> map(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private boolean bid(ATBaseAdAdapter adapter, String strategy, String placement) {
        return bid(adapter, strategy, placement, "request-" + placement);
    }

    private boolean bid(ATBaseAdAdapter adapter, String strategy, String placement, String requestId) {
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
                assertTrue(bid(adapter, strategy, "none-" + format));
                assertEquals(format + strategy, 1, results.size());
                assertFalse(results.get(0).isSuccess);
                assertEquals("bid failed", results.get(0).errorMsg);
                assertFalse(adapter.isAdReady());
                assertEquals("custom", adapter.getNetworkName());
                assertEquals("none-" + format, adapter.getNetworkPlacementId());
                assertEquals("admob", adapter.getNetworkInfoMap().get("custom"));
            }
        }
        ATBaseAdAdapter banner = create("Banner");
        assertEquals("", banner.getNetworkName());
        assertNull(((CustomBannerAdapter) banner).getBannerView());
    }

    @Test
    public void strategiesOneAndTwoPickStrategy1AndTheFirstChoiceStays() throws Exception {
        for (String strategy : new String[] {"1", "2"}) {
            RewardAdapter adapter = (RewardAdapter) create("Reward");
            bid(adapter, strategy, "P");
            assertTrue(adapter.delegate instanceof RewardBidStrategy1);
            assertEquals("request-P", ((RewardBidStrategy1) adapter.delegate).adUnitId);
        }
        for (String strategy : new String[] {"0", "3"}) {
            RewardAdapter adapter = (RewardAdapter) create("Reward");
            bid(adapter, strategy, "P");
            assertTrue(adapter.delegate instanceof RewardBidStrategy0);
            bid(adapter, "1", "P");
            assertTrue(adapter.delegate instanceof RewardBidStrategy0);
        }
        RewardAdapter adapter = (RewardAdapter) create("Reward");
        adapter.startBiddingRequest(context, map("unit_id", "P"), null, null);
        assertTrue(adapter.delegate instanceof RewardBidStrategy0);
    }

    @Test
    public void aLoadingLoaderIsAnsweredByItsWaterfallWithPriceFailureOrUnready() throws Exception {
        String placement = "inter-loading";
        AdFactoryBase<?> loader = (AdFactoryBase<?>) InterstitialAdFactory.instance.createEntry(placement);
        InterstitialAdFactory.instance.cache.put(placement, loader);
        ATBaseAdAdapter priced = create("Interstitial"), failed = create("Interstitial"),
                unready = create("Interstitial"), strategy0 = create("Interstitial");
        // A load pass starts by reading the placement's store, so holding the store keeps the
        // loader loading while the host bids and the waterfall answers.
        synchronized (loader.repository) {
            loader.load(null);
            assertTrue(loader.isLoading());
            bid(priced, "1", placement, "r-price");
            bid(failed, "2", placement, "r-fail");
            bid(unready, "1", placement, "r-unready");
            bid(strategy0, "0", placement);
            assertTrue(results.isEmpty());

            ProxyHolder.INSTANCE.addOrUpdate("unit-1", placement, "", loader.strategy.getConfig().format, 1.25, true);
            AdInfo2 loaded = new AdInfo2();
            loaded.adUnitId = "unit-1";
            loader.strategy.reportC2SResult(loaded, "r-price");
            assertEquals(2, results.size());
            for (ATBiddingResult result : results) {
                assertTrue(result.isSuccess);
                assertEquals(1.25, result.price, 0.0);
                assertEquals(placement, result.token);
            }
            assertTrue(priced.isAdReady() && strategy0.isAdReady());

            AdInfo2 notLoaded = new AdInfo2();
            notLoaded.adUnitId = "unit-2";
            loader.strategy.reportC2SResult(notLoaded, "r-fail");
            assertEquals("bid failed", results.get(2).errorMsg);
            assertEquals("bid failed", results.get(3).errorMsg);
            assertFalse(failed.isAdReady() || strategy0.isAdReady());

            loader.strategy.reportC2SResult(loaded, "r-unready");
            assertTrue(unready.isAdReady());
            loader.strategy.new StrategyListener().setAdUnitId("r-unready");
            assertFalse(unready.isAdReady());
            assertTrue(priced.isAdReady());
        }
    }

    @Test
    public void aWonBannerBidGivesTheHostAView() throws Exception {
        String placement = "banner-loading";
        AdFactoryBase<?> loader = (AdFactoryBase<?>) ads.BannerAdFactory.instance.createEntry(placement);
        ads.BannerAdFactory.instance.cache.put(placement, loader);
        CustomBannerAdapter banner = (CustomBannerAdapter) create("Banner");
        synchronized (loader.repository) {
            loader.load(null);
            bid(banner, "1", placement);
            ProxyHolder.INSTANCE.addOrUpdate("unit-1", placement, "", loader.strategy.getConfig().format, 0.5, true);
            AdInfo2 loaded = new AdInfo2();
            loaded.adUnitId = "unit-1";
            loader.strategy.reportC2SResult(loaded, "request-" + placement);
        }
        assertTrue(results.get(0).isSuccess);
        assertNotNull(banner.getBannerView());
    }
}
