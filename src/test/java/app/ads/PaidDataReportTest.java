/*
 * Exercises revenue reporting for a paid ad. AdInteractionListener.onAdPaid, or a direct mode-0
 * PaidDataReportTask run, logs Firebase and AppsFlyer events through ReportState.reportCallback.
 * The task keeps a running revenue total in AdSettings.revenueTotal, backed by MMKV key d2, and
 * fires the milestone and threshold events of the EventConfig installed in setUp. setUp and
 * tearDown save and restore the shared static state (store flag, callback, config) and clear the
 * recorded event lists, so the tests do not depend on their order.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import adlisteners.AdStatusListener;
import app.events.EventListener;
import app.model.AdInfo;
import appcore.AppContext;

import com.appsflyer.AppsFlyerLib;
import com.brabeto.EventReport;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import models.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Revenue of a paid ad: PaidDataReportTask mode 0 through ReportState.reportCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaidDataReportTest {
    /**
     * AppsFlyerLib's recorded events list, captured once per test instance and emptied in setUp.
     */
    private final List<String> appsFlyer = AppsFlyerLib.getInstance().loggedEvents;
    private EventListener callback;
    private boolean storeWasInitialized;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.set(app);
        MMKV.initialize(app);
        storeWasInitialized = KvStore.initialized.getAndSet(true);
        callback = ReportState.reportCallback;
        // What MyAngleUtil.Init sets (EventReportTest).
        ReportState.reportCallback = EventReport.INSTANCE;
        EventConfig config = new EventConfig();
        // One milestone, revenue_001 at 0.01, and one threshold, troas_004 at 0.004; the tests
        // count revenue against these.
        config.firebaseConfig.events.put("revenue_001", 0.01);
        config.revenueConfig.thresholds.put("troas_004", 0.004);
        ReportState.eventConfig = config;
        // Zeroes the in-memory running total, so milestones count only this test's revenue.
        AdSettings.revenueTotal = 0;
        FirebaseAnalytics.logged.clear();
        appsFlyer.clear();
    }

    @After
    public void tearDown() {
        KvStore.initialized.set(storeWasInitialized);
        ReportState.reportCallback = callback;
        ReportState.eventConfig = null;
    }

    private static AdInfo rewarded(double revenuePerMille) {
        // Revenue is per thousand, so 2.5 becomes 0.0025 for the one ad, the value the assertions
        // expect.
        AdInfo info = new AdInfo(4, revenuePerMille, 20, 4, 0, "unit-r");
        info.placementId = "reward_1";
        return info;
    }

    private static List<String> named(List<String> events, String name) {
        List<String> found = new ArrayList<>();
        // Holds the list's lock while iterating, because the report can add to the list from
        // another thread. Matching the exact name, or the name followed by a space, keeps
        // "ad_for_fb_purchase" from picking up "ad_for_fb_purchase_red".
        synchronized (events) {
            for (String event : events) {
                if (event.equals(name) || event.startsWith(name + " ")) {
                    found.add(event);
                }
            }
        }
        return found;
    }

    @Test
    public void aPaidShownAdReportsTheImpressionAndBothPurchases() throws InterruptedException {
        AdStatusListener game = new AdStatusListener() {
            public void onShowError(AdError error) { }
            public void onShowSuccess(AdInfo adInfo) { }
            public void onAdClick(AdInfo adInfo) { }
            public void onAdClose(AdInfo adInfo) { }
            public void onAdPaid(AdInfo adInfo, double revenue) { }
        };
        // The wait that follows polls for ad_for_fb_purchase_red for up to 6000 rounds of 10 ms,
        // then reads the other events, expecting them to be logged already.
        new AdInteractionListener(models.AdType.REWARD, game, "reward_1", 0).onAdPaid(rewarded(2.5), 2.5);
        // The task runs on the IO dispatcher.
        for (int i = 0; i < 6000 && named(appsFlyer, "ad_for_fb_purchase_red").isEmpty(); i++) {
            Thread.sleep(10);
        }
        String impression = named(FirebaseAnalytics.logged, "ad_impression").get(0);
        for (String part : new String[] {"ad_platform=Max", "ad_source=admob", "ad_format=Rewarded",
                "ad_unit_name=unit-r", "currency=USD", "value=0.0025"}) {
            assertTrue(impression, impression.contains(part));
        }
        assertTrue(appsFlyer.toString(), named(appsFlyer, "ad_for_fb_purchase").get(0).contains("af_revenue=0.0025"));
        // The red purchase carries 0.002 rather than 0.0025, and the value may be followed by a
        // comma or by the closing brace, depending on where it falls in the logged map.
        assertTrue(appsFlyer.toString(), named(appsFlyer, "ad_for_fb_purchase_red").get(0).contains("af_revenue=0.002,")
                || named(appsFlyer, "ad_for_fb_purchase_red").get(0).contains("af_revenue=0.002}"));
    }

    @Test
    public void milestonesFireOnceWithin24HoursAndThresholdsAccumulateThenRestart() {
        // Runs on the test thread: 3.0 gives 0.003, below troas_004's 0.004, so nothing fires yet.
        new PaidDataReportTask(0, rewarded(3.0)).run();
        assertEquals(List.of(), named(FirebaseAnalytics.logged, "troas_004"));
        // The second 0.003 brings the total to 0.006, which crosses 0.004; the event reports the
        // accumulated 0.006, and the threshold count starts again from zero.
        new PaidDataReportTask(0, rewarded(3.0)).run();
        assertEquals(List.of("troas_004 value=0.006 currency=USD"), named(FirebaseAnalytics.logged, "troas_004"));
        assertEquals(List.of(), named(FirebaseAnalytics.logged, "revenue_001"));

        // The running total reaches 0.012: the milestone fires once, on Firebase and AppsFlyer.
        new PaidDataReportTask(0, rewarded(6.0)).run();
        // The fourth run takes the total to 0.018, but revenue_001 still has one entry, while
        // troas_004 fires on each 0.006 run, for three in all.
        new PaidDataReportTask(0, rewarded(6.0)).run();
        assertEquals(List.of("revenue_001"), named(FirebaseAnalytics.logged, "revenue_001"));
        assertEquals(List.of("revenue_001 {}"), named(appsFlyer, "revenue_001"));
        assertEquals(3, named(FirebaseAnalytics.logged, "troas_004").size());

        // A day and a millisecond after the first revenue no milestone counts any more.
        KvStore.getMmkv().encode("d1", System.currentTimeMillis() - 86400001L);
        // The total already exceeds the new 0.0001 milestone, so only the 24-hour window keeps it
        // from firing, while troas_004 still fires and reaches four.
        ReportState.eventConfig.firebaseConfig.events.put("revenue_002", 0.0001);
        new PaidDataReportTask(0, rewarded(6.0)).run();
        assertEquals(List.of(), named(FirebaseAnalytics.logged, "revenue_002"));
        assertEquals(4, named(FirebaseAnalytics.logged, "troas_004").size());
    }

    @Test
    public void aNewProcessStartsTheRunningTotalFromTheStoredD2() throws Exception {
        // Saves d2 so it can be restored afterwards, since the store outlives the test.
        double stored = KvStore.getMmkv().decodeDouble("d2");
        KvStore.getMmkv().encode("d2", 0.0023);
        // AdSettings as a new process loads it: its own class, initialized against this store.
        byte[] bytes = getClass().getClassLoader().getResourceAsStream("app/ads/AdSettings.class").readAllBytes();
        Class<?> fresh = new ClassLoader(getClass().getClassLoader()) {
            Class<?> define() { return defineClass("app.ads.AdSettings", bytes, 0, bytes.length); }
        }.define();
        double total = fresh.getField("revenueTotal").getDouble(null);
        // Restored before asserting, so a failing assertion does not leave 0.0023 behind.
        KvStore.getMmkv().encode("d2", stored);
        assertEquals(0.0023, total, 0.0);
    }
}
