package journey.puzzle.blast.block;

import android.app.Application;
import android.content.Context;

import ads.BannerAdFactory;
import ads.InterstitialAdFactory;
import ads.RewardAdFactory;
import ads.SplashAdFactory;

import app.ads.AdFactoryBase;
import app.ads.CachedLoaderBase;
import app.ads.ProxyHolder;
import app.model.AdInfo2;

import com.anythink.core.api.ATBaseAdAdapter;
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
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
 * Native waits for the native loader cache (NetworkAdapterFactory). Run: mvn -B test -Dtest=CustomBidders
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomBidders {
    private static final String[] FORMATS = {"Banner", "Interstitial", "Reward", "Splash"};
    private static final CachedLoaderBase[] CACHES = {
            BannerAdFactory.instance, InterstitialAdFactory.instance, RewardAdFactory.instance, SplashAdFactory.instance};
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hosts() throws Exception {
        for (int i = 0; i < FORMATS.length; i++) {
            String format = FORMATS[i];
            String idle = format.toLowerCase() + "_idle";
            String placement = format.toLowerCase() + "_main";
            System.out.println("== " + format);
            System.out.println("No app loader for " + idle + ":");
            topOnBid(format, "0", idle, "request-0");
            topOnBid(format, "1", idle, "request-1");
            tradPlusBid(format, "1", idle, "request-2");
            tradPlusBid(format, "0", idle, "request-3");

            // The app's loader for the placement, as its loader cache creates it, starts loading. Its
            // waterfall's pass begins by reading the placement's store, so holding the store keeps it
            // loading while the hosts bid.
            AdFactoryBase<?> loader = (AdFactoryBase<?>) CACHES[i].createEntry(placement);
            CACHES[i].cache.put(placement, loader);
            System.out.println("App loader for " + placement + " loading:");
            synchronized (loader.repository) {
                loader.load(null);
                topOnBid(format, "0", placement, "request-4");
                topOnBid(format, "1", placement, "request-5");
                tradPlusBid(format, "1", placement, "request-6");
                // The waterfall records the price of the ad it loaded (its load listener does this
                // in ProxyHolder) and settles the attempt that carried request-5.
                AdInfo2 loaded = new AdInfo2();
                loaded.adUnitId = "topon-" + format.toLowerCase() + "-1";
                ProxyHolder.INSTANCE.addOrUpdate(loaded.adUnitId, placement, "", loader.strategy.getConfig().format, 1.5 + i, true);
                System.out.println("  waterfall settles request-5 at " + loader.strategy.getEcpm(loaded.adUnitId, format, "") + ":");
                loader.strategy.reportC2SResult(loaded, "request-5");
                // The TradPlus bid job answers the notify it holds for request-6 with the price.
                TradplusBidNotify held = loader.strategy.getTradplusNotifies().get("request-6");
                System.out.println("  waterfall answers the TradPlus notify of request-6:");
                held.onC2SSuccess(loader.strategy.getEcpm(loaded.adUnitId, format, ""));
            }
        }
        System.out.println("== TradPlus V adapters");
        for (String format : new String[] {"Banner", "Interstitial", "Native", "Reward", "Splash"}) {
            TPBaseAdapter v = tradPlusAdapter(format + "VAdapter");
            v.loadCustomAd(context, map("strategy", "1", "pf3l", "p"), new HashMap<>());
        }
    }

    private void topOnBid(String format, String strategy, String placement, String requestId) throws Exception {
        ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName("com.mitavio.sdk.api.toponCustom." + format + "Adapter")
                .getDeclaredConstructor().newInstance();
        String name = "  TopOn " + format + "Adapter strategy " + strategy + " (" + requestId + ")";
        adapter.startBiddingRequest(context, map("unit_id", placement), map("strategy", strategy, "fnf6", requestId, "pf3l", placement),
                (result, baseAd) -> System.out.println(name + ": " + result + ", network " + adapter.getNetworkName()
                        + " " + adapter.getNetworkInfoMap() + ", ready " + adapter.isAdReady()));
        System.out.println(name + " asked" + (adapter.isAdReady() ? "" : ", not ready"));
    }

    private void tradPlusBid(String format, String strategy, String placement, String requestId) throws Exception {
        TPBaseAdapter adapter = tradPlusAdapter(format + "Adapter");
        String name = "  TradPlus " + format + "Adapter strategy " + strategy + " (" + requestId + ")";
        Map<String, Object> local = map("strategy", strategy, "fnf6", requestId, "pf3l", placement);
        adapter.getC2SBidding(context, local, new HashMap<>(), new TPBaseAdapter.OnC2STokenListener() {
            @Override
            public void onC2SBiddingResult(double price) {
                System.out.println(name + ": price " + price + ", ready " + adapter.isReady());
                adapter.loadCustomAd(context, local, new HashMap<>());
            }

            @Override
            public void onC2SBiddingFailed(String code, String message) {
                System.out.println(name + ": failed (" + message + ")");
            }
        });
        System.out.println(name + " asked, network " + adapter.getNetworkName() + " " + adapter.getNetworkVersion());
    }

    private static TPBaseAdapter tradPlusAdapter(String className) throws Exception {
        TPBaseAdapter adapter = (TPBaseAdapter) Class.forName("com.mitavio.sdk.api.tradplusCustom." + className)
                .getDeclaredConstructor().newInstance();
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

    private static Map<String, Object> map(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
