/*
 * Runs SequentialStrategy and InstallModule against one AdRepository and an
 * InterstitialControllerFactory whose loadListener records each loaded unit id. Their suspend
 * entry points run under runBlocking on a worker thread, while the test thread idles the main
 * looper where the load callbacks are delivered. Each test then checks what was cached and which
 * flags are set; for the strategy it also checks how a reported price reaches a registered
 * ToponNotify.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import appcore.AppContext;

import com.mitavio.sdk.api.toponCustom.ToponNotify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.AdItem;

/** The sequential strategy (SequentialStrategy) and the cache loader (InstallModule), over the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SequentialLoadTest {
    private final AdRepository<AdController> repository = new AdRepository<>();
    private InterstitialControllerFactory factory;
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        AppContext.set(RuntimeEnvironment.getApplication());
        factory = new InterstitialControllerFactory("seq_main", repository);
        // Records unit ids in load order, in a synchronized list because the listener can fire off
        // the test thread.
        factory.loadListener = info -> heard.add(info.adUnitId);
    }

    private static AdItem item(String unit) {
        AdItem item = new AdItem();
        item.adUnitId = unit;
        item.placementId = "seq_main";
        item.adType = 2;
        // Every item is a type 2 load on platform 4; an empty unit id makes that item's load fail.
        item.platform = 4;
        item.defaultPrice = 0.5;
        return item;
    }

    /** Runs the suspend call on a worker while the main looper answers the loads. */
    private static Object run(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super Object>, Object> call) throws Exception {
        // runBlocking blocks the thread it runs on, so it runs on a worker while this thread keeps
        // idling the main looper, where the loads are answered.
        AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke(c)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        worker.start();
        // Idles until the worker finishes; join then waits at most another second, and the result
        // is returned whether or not the worker is done.
        AdManagerTest.idleUntil(() -> !worker.isAlive());
        worker.join(1000);
        return result.get();
    }

    @Test
    public void aSequentialLoadTriesTheItemsInTurnAndAnswersTheLoadedAd() throws Exception {
        SequentialStrategy manager = new SequentialStrategy(new AdSettings.Slot("seq_main", "Seq", 2, 0), factory);
        // The first item has no unit and fails; the second loads and ends the pass.
        manager.updateItems(new ArrayList<>(Arrays.asList(item(""), item("seq-ok"), item("seq-later"))));
        List<String> topOn = new ArrayList<>();
        // Records each ToponNotify callback; the test expects only one onC2SSuccess.
        manager.registerToponNotify(new ToponNotify() {
            public void onC2SSuccess(double price) { topOn.add("price " + price); }
            public void onC2SFailed() { topOn.add("failed"); }
            public void onToponCustomUnReady() { topOn.add("unready"); }
        });

        // load is a suspend function called through run, and it returns once the pass ends.
        run(manager::load);
        // The load listener can fire after load returns, so the test waits for it separately.
        AdManagerTest.idleUntil(() -> !heard.isEmpty());

        assertEquals(Arrays.asList("seq-ok"), heard);
        assertEquals("seq-ok", repository.findCached("seq_main").adData.adUnitId);
        assertTrue(factory.hasLoaded);
        assertTrue(manager.isFull());
        // A price heard from an attempt answers the waiting TopOn bid.
        new BidResultListener(manager, new ArrayList<>()).reportRevenue(2.0);
        assertEquals(Arrays.asList("price 2.0"), topOn);
    }

    @Test
    public void theCacheLoaderKeepsTheFirstAdThatLoadsAndCountsTheFailures() throws Exception {
        InstallModule module = new InstallModule("seq_main", repository, factory);
        // The empty unit is tried first and fails; cache-ok then loads.
        module.items.addAll(Arrays.asList(item(""), item("cache-ok")));

        // install answers TRUE here once cache-ok is cached.
        assertEquals(Boolean.TRUE, run(module::install));
        AdManagerTest.idleUntil(() -> !heard.isEmpty());

        assertTrue(module.isCached("cache-ok"));
        assertTrue(module.state.adLoaded);
        assertEquals(Arrays.asList("cache-ok"), heard);
        // The failed item's unit is counted; the loaded one's count is reset.
        assertEquals(Integer.valueOf(1), module.retryCounts.get(""));
        assertEquals(Integer.valueOf(0), module.retryCounts.get("cache-ok"));
    }
}
