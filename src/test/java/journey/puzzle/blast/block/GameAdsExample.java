/*
 * Starts one local EventServer for the class and points the "api.url" property at it before the
 * test's Application is created. The test then launches the launcher activity, installs a proxy
 * that prints every callback, and runs MyAngleUtil.Init. It pumps the main looper, with real
 * sleeps, until a banner ad, a full-screen ad and a cached reward ad all exist. It then prints the
 * preloaded ads and the requests BidHandler recorded, and shows a rewarded ad, an interstitial and
 * a banner with 3 s of looper time after each. Nothing is asserted; the printed output is the
 * result.
 */
package journey.puzzle.blast.block;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.brabeto.MyAngleProxy;
import com.brabeto.MyAngleProxyInterface;
import com.brabeto.MyAngleUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.AdManager;
import app.ads.FullScreenAdapter;
import app.model.AdInfo;
import models.AdType;
import server.BidHandler;
import server.EventServer;

/**
 * Plays the Unity game's part against the ads core: the app starts (local server, Application,
 * launcher activity), the game sets a MyAngleProxyInterface that prints what it hears and calls
 * MyAngleUtil.Init; once the config has come and AdManager has preloaded through the waterfall
 * (server bids from /dbid, networks are the SDK stand-ins), it shows a rewarded ad, an
 * interstitial and a banner as the game would. Run: mvn -B test -Dtest=GameAdsExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameAdsExample {
    private static EventServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take a free port, and url() reports the address actually bound.
        server = EventServer.start(0);
        System.setProperty("api.url", server.url());
        System.out.println("Local server: " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper (as the app's UI thread would) until the condition holds or 30 s pass. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round runs idleFor, which advances the looper's clock 40 ms, and Thread.sleep,
        // which gives background threads real time to work. 750 rounds of 40 ms is the 30 s limit.
        // The method never reports whether the condition held, and the final idle() runs tasks
        // posted during the last round.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for about the given time. */
    static void runFor(long millis) throws InterruptedException {
        // The count rounds down: runFor(3000) makes 75 rounds, and any value under 40 makes none.
        for (long i = 0; i < millis / 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(40);
        }
    }

    static String describe(AdInfo info) {
        // Returns "none" for null, otherwise the unit id, platformId and revenue.
        return info == null ? "none" : info.adUnitId + " (network " + info.platformId + ", price " + info.revenue + ")";
    }

    @Test
    public void playTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.POST_NOTIFICATIONS);
        // The activity class comes from the package's launch intent instead of a hard-coded name;
        // the launch intent is also passed to the built activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).create().start().resume().visible().get();
        // Set only after the activity is created, started, resumed and visible.
        MyAngleUtil.currActivity = activity;

        // The game's side: its proxy prints every callback it hears.
        MyAngleProxy proxy = new MyAngleProxy();
        proxy.setInstance(new MyAngleProxyInterface() {
            public void onAdClicked(String adid) { System.out.println("game heard: clicked " + adid); }
            public void onAdClose(String adid) { System.out.println("game heard: close " + adid); }
            public void onAdIdType(int opt, int cnt) { System.out.println("game heard: id type " + opt + " " + cnt); }
            public void onAdLoaded(Double price) { System.out.println("game heard: loaded, price " + price); }
            public void onAdRevenuePaid(Double revenue) { System.out.println("game heard: revenue paid " + revenue); }
            public void onAdReward(String adid) { System.out.println("game heard: reward " + adid); }
            public void onAdShowFailed(String adid) { System.out.println("game heard: show failed " + adid); }
            public void onAdShowSuccess(String adid) { System.out.println("game heard: shown " + adid); }
            public void onLandingListener(String url) { System.out.println("game heard: landing " + url); }
        });
        // The proxy is installed before Init, so callbacks raised during initialisation already
        // reach the printing interface.
        MyAngleUtil.setMyAngleProxy(proxy);
        MyAngleUtil.Init();

        // Waits for three things: AdManager holds banner info, it holds full-screen info, and the
        // "reward_main" repository has a cached controller.
        runUntil(() -> AdManager.INSTANCE.getBannerAdInfo() != null && AdManager.INSTANCE.getFullScreenAdInfo() != null
            && FullScreenAdapter.of("reward_main").repository.findCached("reward_main") != null);
        System.out.println("=== Preloaded through the waterfall");
        System.out.println("banner: " + describe(AdManager.INSTANCE.getBannerAdInfo()));
        System.out.println("interstitial: " + describe(AdManager.INSTANCE.getFullScreenAdInfo()));
        app.ads.AdController reward = FullScreenAdapter.of("reward_main").repository.findCached("reward_main");
        System.out.println("rewarded: " + (reward == null ? "none" : describe(reward.metrics)));
        System.out.println("server bids asked: " + BidHandler.of(server).requests.size());
        for (Object request : BidHandler.of(server).requests) {
            String text = String.valueOf(request);
            // Long request texts are cut to 160 characters followed by "...".
            System.out.println("  " + (text.length() > 160 ? text.substring(0, 160) + "..." : text));
        }

        System.out.println("=== The game shows a rewarded ad at \"bonus\"");
        MyAngleUtil.showFullScreenAd("bonus", AdType.REWARD.id);
        runFor(3000);

        System.out.println("=== The game shows an interstitial at \"level_end\"");
        MyAngleUtil.showFullScreenAd("level_end", AdType.INTERSTITIAL.id);
        runFor(3000);

        System.out.println("=== The game shows a banner at \"home\"");
        MyAngleUtil.showBannerAd("home", 0);
        runFor(3000);
        // The container is inspected only when the launcher is a MyAngleSingleActivity whose
        // bannerLayout exists; otherwise this step prints nothing.
        if (activity instanceof MyAngleSingleActivity && ((MyAngleSingleActivity) activity).bannerLayout != null) {
            ViewGroup banner = ((MyAngleSingleActivity) activity).bannerLayout;
            System.out.println("banner container holds " + banner.getChildCount() + " view(s)"
                + (banner.getChildCount() > 0 ? ": " + banner.getChildAt(0).getClass().getName() : ""));
        }
        System.out.println("bid notices at the server: " + BidHandler.of(server).notices);
    }
}
