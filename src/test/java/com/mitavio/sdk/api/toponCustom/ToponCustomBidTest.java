package com.mitavio.sdk.api.toponCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.RewardBidStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.RewardBidStrategy1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TopOn host's custom C2S bid: strategy choice, the immediate failure and the waterfall's answers. */
@RunWith(RobolectricTestRunner.class)
public class ToponCustomBidTest {
    private static final String[] FORMATS = {"Banner", "Interstitial", "Reward", "Splash"};
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ATBiddingResult> results = new ArrayList<>();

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
        return adapter.startBiddingRequest(context, map("unit_id", placement),
                map("strategy", strategy, "fnf6", "request-" + placement, "pf3l", placement),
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
}
