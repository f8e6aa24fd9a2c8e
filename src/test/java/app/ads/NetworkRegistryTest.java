/*
 * Checks StoreRegistry's per-network stores against a local EventServer started once for the
 * class. One test initializes every store, waits for all the init callbacks and reads each store's
 * bidding token. The other builds win, loss and bill URLs through the stores of networks 6 and 14
 * and through BidReportListener, pings them, and compares what the server's BidHandler recorded.
 * Both tests set AppContext and the shared AdConfigHolder fields themselves.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.model.AdItem;
import appcore.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BidHandler;
import server.EventServer;

/** The network registry: each network's store starts its SDK and fills the notice URLs that reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkRegistryTest {
    private static EventServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, which the tests read back through
        // server.url().
        server = EventServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachNetworksStoreStartsItsSdkAndGivesABiddingToken() throws Exception {
        AppContext.set(RuntimeEnvironment.getApplication());
        AdConfigHolder.mintegralKeys = new TokenPair("mb-app", "mb-key");
        AdConfigHolder.keyHolder = new InitKeys("max-sdk-key");
        List<String> started = Collections.synchronizedList(new ArrayList<>());
        int[] networks = {4, 6, 11, 14, 20, 22, 26, 60, 99};
        for (int network : networks) {
            // Each callback records success or failure under its network number; the list is
            // synchronized because stores can call back off the test thread.
            StoreRegistry.INSTANCE.getStore(network).initialize(new InitCallback() {
                public void onInitSuccess() { started.add(network + " started"); }
                public void onInitFail(String message) { started.add(network + " failed " + message); }
            });
        }
        // Waits until every network has answered either way; the assertions below then name any
        // network that failed or stayed uninitialized.
        NetworkAdaptersTest.idleUntil(() -> started.size() == networks.length);
        List<String> tokens = new ArrayList<>();
        for (int network : networks) {
            assertTrue(network + " started", started.contains(network + " started"));
            assertTrue(network + " initialized", StoreRegistry.INSTANCE.getStore(network).isInitialized());
            // The token is read only after isInitialized holds; the expected list gives null for
            // networks without a token, and some tokens end in the package name.
            tokens.add(network + " " + StoreRegistry.INSTANCE.getStore(network).getBiddingToken());
        }
        // The /dbid request carries these: Pangle, Meta and Mintegral bid with a token of their SDK.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals(List.of("4 null", "6 pangle-", "11 fan-" + pkg, "14 mintegral-" + pkg, "20 null", "22 null", "26 null",
            "60 fan-" + pkg, "99 fan-" + pkg), tokens);
    }

    @Test
    public void winLossAndBillingNoticesReachTheServer() throws Exception {
        AppContext.set(RuntimeEnvironment.getApplication());
        AdConfigHolder.baseUrl = server.url();
        // The template carries three macros that each fill method replaces with its own values;
        // for example, a win at 2.5 gives price=2.5&min=2.5&loss=0.
        String template = server.url() + "/dbid/notice?price=${AUCTION_PRICE}&min=${MIN_BID_TO_WIN}&loss=${AUCTION_LOSS}";
        List<String> notices = BidHandler.of(server).notices;
        // BidHandler's notices list belongs to the server shared by both tests, so it is emptied
        // first.
        notices.clear();
        // Pangle (6) and Mintegral (14) fill the macros of the URL their bid gave.
        for (int network : new int[] {6, 14}) {
            AdAdapter store = StoreRegistry.INSTANCE.getStore(network);
            // Each store sends three pings, six in all: the win and the bill at 2.5 and the loss
            // at 3.0.
            HttpPinger.execute(store.fillWinUrl(2.5, template));
            HttpPinger.execute(store.fillLossUrl(template, 3.0, BidLossReason.LOST_TO_HIGHER_BIDDER));
            HttpPinger.execute(store.fillBillUrl(2.5, template));
        }
        // The in-house server bid (60): its notifier pings the server's own notice URLs.
        AdItem item = new AdItem();
        item.platform = 60;
        AdItem winner = new AdItem();
        winner.price = 4.0;
        // ServerConfig is read from JSON with the fields n12w and kd2v; the expected notices show
        // 1.5 as the price and bid-7 as the bid id.
        BidReportListener notifier = new BidReportListener(new com.google.gson.Gson().fromJson("{\"n12w\":1.5,\"kd2v\":\"bid-7\"}", ServerConfig.class));
        notifier.reportWin(item);
        // The loss carries the winner's price, 4.0, and the reason's name, INTERNAL.
        notifier.reportLoss(item, winner, BidLossReason.INTERNAL);
        // Nine notices are expected, six from the stores and three from the notifier; the wait is
        // at most 3000 rounds of 20 ms, about a minute.
        for (int i = 0; i < 3000 && notices.size() < 9; i++) {
            Thread.sleep(20);
        }
        List<String> heard = new ArrayList<>(notices);
        // The list is copied and sorted, since the pings can arrive in any order.
        Collections.sort(heard);
        // A loss to a higher bidder is 102; the win and the bill carry the price.
        assertEquals(List.of("kind=bill&price=1.5&bid=bid-7", "kind=loss&price=4.0&reason=INTERNAL&bid=bid-7", "kind=win&price=1.5&bid=bid-7",
            "price=2.5&min=2.5&loss=0", "price=2.5&min=2.5&loss=0", "price=2.5&min=2.5&loss=0", "price=2.5&min=2.5&loss=0",
            "price=3.0&min=3.0&loss=102", "price=3.0&min=3.0&loss=102"), heard);
    }
}
