/*
 * Loads each of the five TradPlus V adapters by class name, runs loadCustomAd with a strategy and
 * a placement, and checks that the listener hears exactly one no-fill failure and no loaded call.
 * It also checks that the adapter stays not ready and gives V as its network name. The listener
 * writes the error code and message into heard, which is cleared for each format, so any extra or
 * different callback changes the list.
 */
package com.mitavio.sdk.api.tradplusCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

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

/** The TradPlus "V" adapters, which the host loads by class name: every load is a no-fill. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradplusVAdapterTest {
    @Test
    public void vAdaptersNeverFill() throws Exception {
        List<String> heard = new ArrayList<>();
        for (String format : new String[] {"Banner", "Interstitial", "Native", "Reward", "Splash"}) {
            heard.clear();
            // The class name is the format followed by VAdapter, for example RewardVAdapter.
            TPBaseAdapter adapter = (TPBaseAdapter) Class.forName("com.mitavio.sdk.api.tradplusCustom." + format + "VAdapter")
                    .getDeclaredConstructor().newInstance();
            // Set before loadCustomAd, because the adapter reports through this field.
            adapter.mLoadAdapterListener = new TPLoadAdapterListener() {
                @Override
                public void loadAdapterLoaded(TPBaseAd baseAd) {
                    heard.add("loaded");
                }

                @Override
                public void loadAdapterLoadFailed(TPError error) {
                    heard.add(error.getErrorCode() + ": " + error.getErrorMessage());
                }
            };
            adapter.loadCustomAd(RuntimeEnvironment.getApplication(), Map.of("strategy", "1", "pf3l", "P"), new HashMap<>());
            // One entry only: the error code joined to its message by ": ".
            assertEquals(List.of("NETWORK_NO_FILL: Third-party network failed to provide an ad."), heard);
            assertFalse(adapter.isReady());
            assertEquals("V", adapter.getNetworkName());
        }
    }
}
