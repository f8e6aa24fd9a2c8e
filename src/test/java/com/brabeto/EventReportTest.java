/*
 * Checks what EventReport passes on to the analytics recorders and to the event store. setUp sets
 * up the Robolectric application and MMKV, empties the recorded Firebase and AppsFlyer events, and
 * drains the AdRetryManager executor. It then runs MixedTaskRunnable kind 4 to open the store.
 * stored() drains the executor again and reads one column from every stored row. The tests check
 * the SDK's revenue and core-event reports after MyAngleUtil.Init, and that trackOnlyOne reports a
 * name only once.
 */
package com.brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;

import app.ads.AfRevenueReporter;
import app.ads.ReportState;
import app.dispatch.MixedTaskRunnable;
import app.events.AdRetryManager;
import appcore.AppContext;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import models.AdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game's reports and the ad SDK's reports through EventReport. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReportTest {
    private final AdRetryManager manager = AdRetryManager.INSTANCE;
    /**
     * The recorder's own list is held by reference, so clearing or reading it here acts on every
     * logged event.
     */
    private final List<String> appsFlyer = AppsFlyerLib.getInstance().loggedEvents;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.set(app);
        MMKV.initialize(app);
        FirebaseAnalytics.logged.clear();
        appsFlyer.clear();
        // Waiting on an empty task lets work already queued on the SDK thread finish before the
        // store is opened again.
        manager.executor.submit(() -> { }).get();
        // The event store opens as the tracking SDK's start opens it.
        new MixedTaskRunnable(4, manager, app).run();
    }

    /** The events the store holds once the SDK's thread has run what was queued. */
    private List<String> stored() throws Exception {
        // Events are written on the executor, so the store is read only after the queued writes
        // have run.
        manager.executor.submit(() -> { }).get();
        List<String> rows = new ArrayList<>();
        // Each row's single selected column is one stored event as a string, and the tests search
        // the joined list.
        try (Cursor cursor = manager.eventHolder.store.database.getReadableDatabase()
                .rawQuery("SELECT B5RMVwSa5 FROM jTwHXhEf", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    @Test
    public void initHandsTheSdkRevenueReportsAndCoreEventsToEventReport() throws Exception {
        // Init installs ReportState's callback and listener, which the following calls go through.
        MyAngleUtil.Init();
        Bundle impression = new Bundle();
        impression.putDouble("value", 0.0025);
        ReportState.reportCallback.onFirebaseReport("ad_impression", impression);
        AfRevenueReporter.reportRevenue(0.0000125, "ad_for_fb_purchase");
        ReportState.reportListener.onCoreEventsShow(AdType.REWARD, "unit-7");
        ReportState.reportListener.onCoreEventsEnterScene(AdType.BANNER, "unit-8");

        assertEquals(List.of("ad_impression value=0.0025"), FirebaseAnalytics.logged);
        assertEquals(1, appsFlyer.size());
        assertTrue(appsFlyer.get(0), appsFlyer.get(0).startsWith("ad_for_fb_purchase {"));
        assertTrue(appsFlyer.get(0), appsFlyer.get(0).contains("af_revenue=1.3E-5"));
        assertTrue(appsFlyer.get(0), appsFlyer.get(0).contains("af_currency=USD"));
        String events = stored().toString();
        // Rewarded shows are code 4 (c2yw), banner scene entries code 3.
        assertTrue(events, events.contains("\"wf24\":\"c2yw\"") && events.contains("Location=unit-7"));
        assertTrue(events, events.contains("Location=unit-8"));
    }

    @Test
    public void trackOnlyOneReportsTheFirstTimeOnly() throws Exception {
        // The second call with the same name must report nothing, so each recorder and the store
        // hold it once.
        EventReport.INSTANCE.trackOnlyOne("level_5_once", true, null);
        EventReport.INSTANCE.trackOnlyOne("level_5_once", true, null);
        // An empty name passed to trackAF adds no AppsFlyer entry, as the assert on appsFlyer
        // requires.
        EventReport.INSTANCE.trackAF("", new kotlin.Pair<>("a", "b"));

        assertEquals(List.of("level_5_once"), FirebaseAnalytics.logged);
        assertEquals(List.of("level_5_once null"), appsFlyer);
        String events = stored().toString();
        // indexOf equal to lastIndexOf means the name appears exactly once in the stored rows.
        assertEquals(events, events.indexOf("level_5_once"), events.lastIndexOf("level_5_once"));
        assertTrue(events, events.contains("\"wf24\":\"level_5_once\""));
    }
}
