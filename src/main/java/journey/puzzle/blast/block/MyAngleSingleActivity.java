/*
 * Hosts a UnityPlayer as the activity's whole content and forwards lifecycle, configuration,
 * memory, focus, intent and input events to it once it exists. InitUnity builds the player; on any
 * exception it shows a blocking wait dialog and retries every two seconds, reusing a player
 * already built. After a successful start it runs the notification flow, which keeps a
 * notify_enabled flag and timestamp in MyAnglePref and sends a report when the state turns
 * enabled, then again at most once per calendar day. Banner and native-ad containers are created
 * lazily as bottom-anchored FrameLayouts inside the player and can be removed again.
 */
package journey.puzzle.blast.block;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import analytics.session.PayloadUtils;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.brabeto.MyAnglePref;
import com.brabeto.MyAngleUtil;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import identity.AdIdProvider;

import crash.CrashReporter;

public class MyAngleSingleActivity extends AppCompatActivity implements IUnityPlayerLifecycleEvents {
    private static final String TAG = "Unity";
    protected FrameLayout bottomNativeLayout;
    /**
     * Created only after a failed start and dismissed by the next successful InitUnity.
     */
    private AlertDialog builderDialog;
    private Context mcon;
    /**
     * Stays null if the first constructor call throws, which is why every forwarding method checks
     * it.
     */
    protected UnityPlayer mUnityPlayer = null;
    protected FrameLayout bannerLayout = null;

    /**
     * Called from onCreate and from its own delayed retry; an exception from any step, including
     * the notification flow, sends control to the retry branch.
     */
    private void InitUnity() {
        try {
            // A retry keeps the engine built by the failed attempt: it hosts one player.
            UnityPlayer unityPlayer = this.mUnityPlayer != null ? this.mUnityPlayer : new UnityPlayer(this);
            this.mUnityPlayer = unityPlayer;
            setContentView(unityPlayer);
            unityPlayer.requestFocus();
            MyAngleUtil.currActivity = this;
            MyAngleUtil.checkUmp();
            // The returned string is discarded here.
            AdIdProvider.provider.request(getApplicationContext(), new AdIdProvider.ResultCallback() {
                @Override // identity.AdIdProvider.ResultCallback
                public void onResult(String str) {
                }
            });
            askNotificationPermission();
            // Null when the first attempt succeeds; otherwise closes the dialog left by an earlier
            // failure.
            if (this.builderDialog != null) {
                this.builderDialog.dismiss();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
            // Retry starting the engine after a short delay
            new Handler().postDelayed(() -> {
                // Once the activity is destroyed the loop stops; otherwise it repeats every 2000
                // ms until a run finishes without throwing.
                if (!isDestroyed()) {
                    InitUnity();
                }
            }, 2000L);
            // Only the first failure creates the dialog; later failures leave it showing, and it
            // cannot be cancelled by the user.
            if (this.builderDialog == null) {
                this.builderDialog = new AlertDialog.Builder(this).setTitle("").setMessage("Wait boot engine...").setCancelable(false).setPositiveButton(null, null).setNegativeButton(null, null).create();
                this.builderDialog.show();
            }
        }
    }

    /**
     * notify_enabled holds -1 when never stored, 0 when off or still being requested, 1 when on.
     * MyAngleUtil.Init runs here directly, except on API 33+ without the permission, where it runs
     * in onBootResult after the request.
     */
    private void askNotificationPermission() {
        int notifyEnabled = MyAnglePref.getInt("notify_enabled", -1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                MyAngleUtil.Init();
                // First time the permission is seen as granted: store 1 and report; the timestamp
                // is written only if the report call did not throw.
                if (notifyEnabled != 1) {
                    MyAnglePref.putInt("notify_enabled", 1);
                    try {
                        PayloadUtils.sendNotifyReport();
                        MyAnglePref.putLong("notify_enabled_ts", new Date().getTime());
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                long lastTs = MyAnglePref.getLong("notify_enabled_ts", 0L);
                // A negative stored timestamp turns off the daily re-report.
                if (lastTs < 0) {
                    return;
                }
                // Report again at most once per calendar day
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    date.setTime(lastTs);
                    long time = new Date().getTime();
                    // Skips when the clock is at or before the stored time, or both times give the
                    // same yyyy-MM-dd in the default time zone; e.g. stored 23:50 and now 00:10
                    // the next day differ, so a report goes out after 20 minutes.
                    if (time <= lastTs || simpleDateFormat.format(date).equals(simpleDateFormat.format(new Date()))) {
                        return;
                    }
                    PayloadUtils.sendNotifyReport();
                    MyAnglePref.putInt("notify_enabled", 1);
                    MyAnglePref.putLong("notify_enabled_ts", time);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Permission not held: record the open time and launch the system request, whose
            // answer arrives in onBootResult; the flag is set to 0 unless it already is.
            MyAngleUtil.setNotificationOpenTime();
            this.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            if (notifyEnabled != 0) {
                MyAnglePref.putInt("notify_enabled", 0);
                return;
            }
            return;
        }
        MyAngleUtil.Init();
        // Below API 33 there is no runtime permission to ask for, so the flag just follows the
        // enabled state read through NotificationManagerCompat.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        int enabledFlag = enabled ? 1 : 0;
        // Rewrites the flag when unset or when it disagrees with the current state; e.g. stored 1
        // but now disabled stores 0 and sends nothing.
        if (notifyEnabled == -1 || ((enabled && notifyEnabled == 0) || (!enabled && notifyEnabled == 1))) {
            MyAnglePref.putInt("notify_enabled", enabledFlag);
            if (enabled) {
                try {
                    PayloadUtils.sendNotifyReport();
                    MyAnglePref.putLong("notify_enabled_ts", new Date().getTime());
                } catch (Exception ignored) {
                }
            }
        } else {
            // The flag already matches, so a disabled state needs nothing more and an enabled one
            // goes on to the daily check.
            if (!enabled) {
                return;
            }
            long lastTs = MyAnglePref.getLong("notify_enabled_ts", 0L);
            if (lastTs < 0) {
                return;
            }
            // Report again at most once per calendar day
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                date.setTime(lastTs);
                long time = new Date().getTime();
                if (time <= lastTs || simpleDateFormat.format(date).equals(simpleDateFormat.format(new Date()))) {
                    return;
                }
                PayloadUtils.sendNotifyReport();
                MyAnglePref.putInt("notify_enabled", 1);
                MyAnglePref.putLong("notify_enabled_ts", time);
            } catch (Exception ignored) {
                return;
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onBootResult);

    public static String getAppKey() {
        return "YOUR_APP_KEY";
    }

    public static String getHotupdateUrl() {
        return "";
    }

    public static String getUrl() {
        return "https://api.service.example";
    }

    /**
     * The grant result is not used: MyAngleUtil.Init runs whether the user allowed or denied the
     * permission.
     */
    private void onBootResult(Boolean bool) {
        bool.getClass();
        MyAngleUtil.Init();
    }

    /**
     * Opens the named asset only to test for it and closes it at once; an IOException, such as for
     * a missing asset, is logged and gives false.
     */
    public boolean CheckAssetExist(String str) {
        AssetManager assets = getAssets();
        try {
            InputStream open = assets.open(str);
            if (open != null) {
                open.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String GetDeviceId() {
        return "";
    }

    /**
     * Creates one banner container pinned to the bottom of the player, as tall as the adaptive
     * banner; bottomMargin applies only on creation, and later calls return the same layout and
     * ignore it. Needs mUnityPlayer to be non-null.
     */
    public FrameLayout addBanner(int bottomMargin) {
        if (this.bannerLayout == null) {
            this.bannerLayout = new FrameLayout(this);
            int height = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
            // The adaptive banner height is in dp, converted to pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this, height));
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.setMargins(0, 0, 0, bottomMargin);
            this.bannerLayout.setLayoutParams(layoutParams);
            this.mUnityPlayer.addView(this.bannerLayout);
        }
        return this.bannerLayout;
    }

    /**
     * Same lazy pattern as addBanner, but the height wraps its content and there is no margin.
     */
    public FrameLayout addBottomNativeLayout() {
        if (this.bottomNativeLayout == null) {
            this.bottomNativeLayout = new FrameLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            this.bottomNativeLayout.setLayoutParams(layoutParams);
            this.mUnityPlayer.addView(this.bottomNativeLayout);
        }
        return this.bottomNativeLayout;
    }

    @Override // android.app.Activity
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Down and up arrive through onKeyDown and onKeyUp.
        return keyEvent.getAction() == KeyEvent.ACTION_MULTIPLE && this.mUnityPlayer != null ? this.mUnityPlayer.injectEvent(keyEvent) : super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
    }

    public FrameLayout getBannerView() {
        return this.bannerLayout;
    }

    public FrameLayout getNativeView() {
        return this.bottomNativeLayout;
    }

    public UnityPlayer getPlayer() {
        return this.mUnityPlayer;
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.configurationChanged(configuration);
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        // FEATURE_NO_TITLE must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen is set on the window before any content exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        Intent intent = getIntent();
        // A messageid extra of any value triggers the payload send; the value itself is only
        // logged.
        if (intent != null) {
            String messageId = intent.getStringExtra("messageid");
            MyAngleUtil.OutputLog("messageid=" + messageId);
            if (messageId != null) {
                PayloadUtils.sendPayload("oxws", null, false);
            }
        } else {
            MyAngleUtil.OutputLog("intent is null");
        }
        // The window format is set before InitUnity installs the player as content.
        getWindow().setFormat(PixelFormat.RGBX_8888);
        InitUnity();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // The player is torn down before the activity's own destroy runs.
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.destroy();
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // With no player the event is reported as unhandled.
        return this.mUnityPlayer != null && this.mUnityPlayer.injectEvent(motionEvent);
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return this.mUnityPlayer != null && this.mUnityPlayer.injectEvent(keyEvent);
    }

    @Override // android.app.Activity
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return this.mUnityPlayer != null && this.mUnityPlayer.injectEvent(keyEvent);
    }

    @Override // android.app.Activity
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.lowMemory();
        }
    }

    /**
     * Same messageid handling as onCreate; setIntent makes later getIntent calls return this
     * newest intent before the player receives it.
     */
    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            String messageId = intent.getStringExtra("messageid");
            MyAngleUtil.OutputLog("messageid=" + messageId);
            if (messageId != null) {
                PayloadUtils.sendPayload("oxws", null, false);
            }
        }
        setIntent(intent);
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.newIntent(intent);
        }
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.onPause();
        }
    }

    @Override // android.app.Activity
    public void onRestart() {
        super.onRestart();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.onResume();
        }
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.onStart();
        }
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.onStop();
        }
    }

    @Override // android.app.Activity
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.mUnityPlayer != null && this.mUnityPlayer.injectEvent(motionEvent);
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical level reaches the player; other levels go to the superclass
        // alone.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && this.mUnityPlayer != null) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override // com.unity3d.player.IUnityPlayerLifecycleEvents
    public void onUnityPlayerQuitted() {
    }

    @Override // com.unity3d.player.IUnityPlayerLifecycleEvents
    public void onUnityPlayerUnloaded() {
        // Moves the task to the background instead of finishing, so the activity stays alive.
        moveTaskToBack(true);
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.mUnityPlayer != null) {
            this.mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    /**
     * Detaches the container from whatever parent holds it, then from the player; errors are only
     * logged and the field is cleared either way, so the next addBanner builds a new container.
     */
    public void removeBanner() {
        FrameLayout bannerLayout = this.bannerLayout;
        if (bannerLayout != null) {
            try {
                if (bannerLayout.getParent() != null) {
                    ((ViewGroup) this.bannerLayout.getParent()).removeView(this.bannerLayout);
                }
                this.mUnityPlayer.removeView(this.bannerLayout);
            } catch (Exception ignored) {
                Log.d(TAG, "removeBanner error!");
            }
            this.bannerLayout = null;
        }
    }

    /**
     * Returns false only when there is no layout; a removeView failure is logged and still returns
     * true with the field cleared.
     */
    public boolean removeBottomNativeLayout() {
        FrameLayout bottomNativeLayout = this.bottomNativeLayout;
        if (bottomNativeLayout == null) {
            return false;
        }
        try {
            this.mUnityPlayer.removeView(bottomNativeLayout);
        } catch (Exception e) {
            MyAngleUtil.OutputLog("removeBottomNativeLayout error:" + e.getMessage());
        }
        this.bottomNativeLayout = null;
        return true;
    }
}
