package journey.puzzle.blast.block;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brabeto.AdsActivityLifecycleMonitor;
import com.brabeto.MyAnglePref;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdConfigManager;
import app.ads.KvStore;

import server.AdConfigServer;
import server.EventServer;

/**
 * Starts the app on the JVM: the local server, then the Application that Robolectric creates from
 * the manifest, then the launcher activity through create, start and resume. The main looper runs
 * for a few seconds; then it prints what the app logged and what the server received, and writes
 * a PNG of the window to target/start-window.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private static EventServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = EventServer.start(0);
        // The property is set once per class, and the activity is started only later in the test
        // method.
        System.setProperty("api.url", server.url());
        System.out.println("Local server: " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after every test in the class has finished, so the server stays up for the
        // whole looper loop.
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on install (a normal permission), and allowed by the user on an earlier run.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.POST_NOTIFICATIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is resolved from the manifest's launch intent rather than named in
        // the test. If the manifest declares no launcher activity, getLaunchIntentForPackage gives
        // null and this line throws a NullPointerException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the decor view to the window, so it gets laid out and has a size
        // later. Without it the decor is 0x0 and Bitmap.createBitmap below would throw.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create().start().resume().visible();
        // 100 rounds of idleFor(40 ms) advance the main looper's clock by 4 s and run the tasks
        // that fall due. The matching 40 ms sleeps add about 4 s of wall-clock time, so background
        // threads, such as calls to the local server, can finish and post their results back
        // before the next round.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(40);
        }
        Activity activity = controller.get();

        System.out.println("=== App log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The throwable is appended in parentheses only when the log call carried one.
            System.out.println(item.tag + ": " + item.msg + (item.throwable != null ? " (" + item.throwable + ")" : ""));
        }
        System.out.println("=== Firebase Analytics events");
        for (String event : FirebaseAnalytics.logged) {
            System.out.println(event);
        }
        System.out.println("=== Server received " + server.uploads + " uploads");
        // The list's lock is held while iterating, so the loop does not race with additions made
        // under that lock.
        synchronized (server.events) {
            for (Object event : server.events) {
                System.out.println(event);
            }
        }
        System.out.println("=== Ad SDK config: " + AdConfigServer.requests.size() + " signed requests, "
            + (AdConfigManager.loaded.get() ? "config fetched and applied" : "no config fetched"));
        // data2 is read as a long and the others as strings. A value longer than 160 characters is
        // cut to its first 160 characters plus "...", and a missing string prints as "null".
        for (String key : new String[] {"data0", "data1", "data2", "data3"}) {
            String value = key.equals("data2") ? String.valueOf(KvStore.getLong(key)) : KvStore.getString(key);
            System.out.println(key + ": " + (value != null && value.length() > 160 ? value.substring(0, 160) + "..." : value));
        }
        System.out.println("=== State");
        System.out.println("Application: " + app.getClass().getName());
        // "Resumed" here means the ads lifecycle monitor reports this activity in the foreground,
        // not the controller's own state.
        boolean resumed = AdsActivityLifecycleMonitor.getInstance().getForegroundActivity() == activity;
        System.out.println("Activity: " + activity.getClass().getName() + (resumed ? ", resumed" : ", not resumed"));
        // The first child of android.R.id.content is the view the activity set as its content.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("On screen: " + content.getClass().getName() + " " + content.getWidth() + "x" + content.getHeight());
        // -1 is the fallback passed in, so it shows when no value is stored under this key.
        System.out.println("notify_enabled: " + MyAnglePref.getInt("notify_enabled", -1));

        View decor = activity.getWindow().getDecorView();
        // With the qualifiers w360dp-h640dp-xhdpi, the density is 2, so a full-screen decor gives
        // a bitmap of about 720x1280 px. NATIVE graphics mode makes draw() put real pixels into
        // it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module directory under
        // Maven. FileOutputStream throws if target does not exist there.
        File png = new File("target/start-window.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
