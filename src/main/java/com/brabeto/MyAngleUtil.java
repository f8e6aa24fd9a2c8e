/*
 * A static bridge the game calls into. Init starts the notification channel, the screen-on
 * receiver and the ad SDK once for each application context, and the show and load methods pass
 * the game's placements and types to AdManager. Every ad event comes back through a
 * ProxyAdListener to the myAngleProxy the game sets, and events are dropped while that proxy is
 * null. checkUmp, showFullScreenAd and showBannerAd act only once currActivity holds the host
 * MyAngleSingleActivity. The remaining methods are thin wrappers over prefs, logging, Firebase,
 * the retry reporter and device info.
 */
package com.brabeto;

import analytics.session.TrackingSdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import adcallback.CachedAdListener;
import adlisteners.AdStatusListener;
import adlisteners.RewardListener;
import app.ads.AdConfigHolder;
import app.ads.AdManager;
import app.model.AdInfo;
import models.AdError;
import models.AdType;
import app.ads.ConsentWaitKt;
import app.ads.AdSdkInitializer;
import app.ads.ConsentHelper;
import app.ads.ConsentManager;
import app.ads.ReportState;
import app.consent.ConsentCallback;
import app.events.AdRetryManager;

import appcore.AppContext;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import identity.AdIdProvider;

import java.util.UUID;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import support.AppInfo;

/**
 * The bridge between the game and the Android side: the host activity, the SDK start, prefs,
 * reports and device facts the game and the other Java parts ask for.
 */
public class MyAngleUtil {
    /**
     * Every OutputLog message, and so every line from c and f, goes to logcat at info level under
     * this tag.
     */
    private static final String TAG = "Unity";

    /** The host activity, set on each boot attempt. */
    public static Activity currActivity;

    /** Set when an interstitial is clicked; the next resume reports "inter_back" and clears it. */
    public static boolean click_inter = false;

    /** Times the interstitial interval has ticked. */
    private static int interCount = 0;

    /** The consent check's result code (200/201 fine, negative an error), 0 until it finishes. */
    public static int umpCode = 0;

    /** The application Init last ran for: Init starts everything once per application. */
    private static Context initContext;

    /**
     * Starts the consent check on the host activity. It must never throw, since a throw in the
     * boot makes the host retry.
     */
    public static void checkUmp() {
        OutputLog("checkUmp");
        try {
            // If currActivity is some other activity this cast throws, and the catch below turns
            // that into a log line instead of a boot failure.
            MyAngleSingleActivity activity = (MyAngleSingleActivity) currActivity;
            ConsentHelper.requestConsent(activity, null);
            // umpCode is written only from onFinishCheck, so it stays 0 while the check is pending
            // or if the check never finishes.
            ConsentCallback callback = new ConsentCallback() {
                @Override
                public void onShowDialog() {
                    OutputLog("consent form shown");
                }

                @Override
                public void onFinishCheck(int code) {
                    umpCode = code;
                    OutputLog("consent check finished: " + code);
                }

                @Override
                public void onFirebaseReport(boolean consented) {
                    OutputLog("consent purpose 1 and vendor 755: " + consented);
                }
            };
            // launch returns at once and awaitConsent runs later on the main dispatcher, so
            // checkUmp ends before consent is settled. An exception inside the coroutine goes to
            // the coroutine's handler, not to the catch below.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> ConsentWaitKt.awaitConsent(ConsentManager.instance, callback, activity, continuation));
        } catch (Throwable e) {
            OutputLog("checkUmp failed: " + e);
        }
    }

    /**
     * Starts what the app needs once the engine is up: the default notification channel, the
     * receiver that shows queued pushes on screen-on and unlock, and the ad SDK with its settings
     * (which fetches its config). Runs once per application, however often it is called.
     */
    public static synchronized void Init() {
        Context context = AppContext.getContext();
        // Returning when context equals initContext makes repeat calls no-ops. A null context
        // returns without being recorded, so a later call after AppContext.set can still start
        // everything.
        if (context == null || context == initContext) {
            return;
        }
        initContext = context;
        OutputLog("Init");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel outlives the process, so later launches find it and skip creating it
            // again.
            if (NotificationChannelLookup.getDefaultChannel(notificationManager) == null) {
                notificationManager.createNotificationChannel(DefaultChannelFactory.createDefaultChannel());
            }
        }
        // SCREEN_ON reaches only a receiver registered at run time.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is registered on the application context, so it stays registered for the
        // life of the process.
        context.registerReceiver(new NotifyPushReceiver(), filter);
        // The ads server is the one the api.url setting names, as for the Application.
        AdConfigHolder.baseUrl = System.getProperty("api.url", MyAngleSingleActivity.getUrl());
        AdConfigHolder.appVersion = AppInfo.getVersion(context);
        AdConfigHolder.sdkVersion = "2.1.3.0";
        // Each start gets a new random session id, so every process run reports under its own id.
        AdConfigHolder.sessionId = UUID.randomUUID().toString();
        // The SDK's revenue reports and core ad events go to the app's reporters.
        ReportState.reportCallback = EventReport.INSTANCE;
        ReportState.reportListener = EventReport.INSTANCE;
        AdSdkInitializer.INSTANCE.initialize(context);
        // The game's ads: preloaded on AdManager's timer once the config has come.
        AdManager.INSTANCE.isEnabled().set(true);
        AdManager.checkLoad();
    }

    /** The game's receiver of ad callbacks; the game sets it. */
    public static MyAngleProxy myAngleProxy;

    public static void setMyAngleProxy(MyAngleProxy proxy) {
        myAngleProxy = proxy;
    }

    /** The public ad type of an AdType id (1 banner, 2 interstitial, 3 native, 4 rewarded, 5 app-open). */
    private static AdType adTypeOf(int id) {
        // A linear scan by id. An unknown id falls back to INTERSTITIAL, so a wrong type from the
        // game still shows a full-screen ad. For example, 4 gives the type whose id is 4, and 9
        // gives INTERSTITIAL.
        for (AdType type : AdType.values()) {
            if (type.id == id) {
                return type;
            }
        }
        return AdType.INTERSTITIAL;
    }

    /** Shows a full-screen ad of the type for the game's placement; its events reach the proxy. */
    public static void showFullScreenAd(String placement, int type) {
        // The instanceof check is false for null or for any other activity, so the request is
        // dropped without error and the proxy hears nothing, not even onAdShowFailed.
        if (currActivity instanceof MyAngleSingleActivity) {
            // Each show builds a new ProxyAdListener that carries this placement, and its
            // callbacks hand the placement back to the game.
            AdManager.INSTANCE.showFullScreenAd((MyAngleSingleActivity) currActivity, placement, adTypeOf(type), true, new ProxyAdListener(placement));
        }
    }

    /** Shows the banner in the host activity's banner container, above the bottom margin. */
    public static void showBannerAd(String placement, int bottomMargin) {
        if (currActivity instanceof MyAngleSingleActivity) {
            MyAngleSingleActivity activity = (MyAngleSingleActivity) currActivity;
            // addBanner runs before AdManager is called and supplies the container the banner is
            // placed into.
            AdManager.INSTANCE.showBannerAd(activity, placement, activity.addBanner(bottomMargin), true);
        }
    }

    /** Loads an ad of the type (1 banner, 2 full screen, 4 rewarded holder); the proxy hears it loaded. */
    public static void loadAd(int type) {
        // The listener's placement is empty. Load results reach the game only through onResult,
        // which passes revenue rather than a placement.
        ProxyAdListener listener = new ProxyAdListener("");
        // Any type other than 1, 2 or 4 does nothing, including 3 and 5, as does a holder that is
        // null.
        if (type == 1 && AdManager.INSTANCE.getBannerHolder() != null) {
            AdManager.INSTANCE.getBannerHolder().load(listener);
        } else if (type == 2 && AdManager.INSTANCE.getFullScreenHolder() != null) {
            AdManager.INSTANCE.getFullScreenHolder().load(listener);
        } else if (type == 4 && AdManager.INSTANCE.getRewardHolder() != null) {
            AdManager.INSTANCE.getRewardHolder().load(listener);
        }
    }

    /** The listener the bridge gives AdManager: each event of the ad goes to the game's proxy. */
    public static final class ProxyAdListener implements AdStatusListener, RewardListener, CachedAdListener {
        /**
         * Passed back on every proxy call except onAdRevenuePaid and onAdLoaded, which carry
         * amounts instead.
         */
        public final String placement;

        public ProxyAdListener(String placement) {
            this.placement = placement;
        }

        @Override
        public void onShowError(AdError error) {
            if (myAngleProxy != null) {
                myAngleProxy.onAdShowFailed(placement);
            }
        }

        @Override
        public void onShowSuccess(AdInfo adInfo) {
            if (myAngleProxy != null) {
                myAngleProxy.onAdShowSuccess(placement);
            }
        }

        @Override
        public void onAdClick(AdInfo adInfo) {
            // The flag is set before the proxy check, so a click is remembered even when no proxy
            // is set.
            click_inter = true;
            if (myAngleProxy != null) {
                myAngleProxy.onAdClicked(placement);
            }
        }

        @Override
        public void onAdClose(AdInfo adInfo) {
            if (myAngleProxy != null) {
                myAngleProxy.onAdClose(placement);
            }
        }

        @Override
        public void onAdPaid(AdInfo adInfo, double revenue) {
            if (myAngleProxy != null) {
                // The game receives the revenue argument, not adInfo.revenue.
                myAngleProxy.onAdRevenuePaid(revenue);
            }
        }

        @Override
        public void onReward(AdInfo adInfo) {
            if (myAngleProxy != null) {
                myAngleProxy.onAdReward(placement);
            }
        }

        @Override
        public void onResult(AdInfo adInfo) {
            // A null adInfo is dropped. Otherwise the game gets adInfo.revenue as the loaded ad's
            // price.
            if (adInfo != null && myAngleProxy != null) {
                myAngleProxy.onAdLoaded(adInfo.revenue);
            }
        }
    }

    /** Stores when the notification permission prompt was opened. */
    public static void setNotificationOpenTime() {
        // Stored as wall-clock epoch milliseconds.
        MyAnglePref.putLong("notification_open_time", System.currentTimeMillis());
    }

    public static void OutputLog(String msg) {
        Log.i(TAG, msg);
    }

    public static void reportSubEvent(String event, String primary, String secondary) {
        JsonObject params = TrackingSdk.createParams(primary, secondary);
        // The event goes out through AdRetryManager, the same reporter whose stored events
        // DeferredTask flushes when a session ends.
        AdRetryManager.INSTANCE.send(event, params, 0L, false);
    }

    public static void reportFirebaseEvent(String event, String key, String value) {
        Bundle params = new Bundle();
        // Only one string parameter is logged, under the key the caller gives.
        params.putString(key, value);
        FirebaseAnalytics.getInstance(AppContext.getContext()).logEvent(event, params);
    }

    public static void setSdkPref(String key, String value) {
        MyAnglePref.putString(key, value);
    }

    public static boolean isAppInForeground(Context context) {
        return AdsActivityLifecycleMonitor.getInstance().isAppForeground();
    }

    /** The advertising id, or "" until it is known. */
    public static String getDeviceId() {
        return AdIdProvider.provider.getId();
    }

    public static String GetAndroidVersion() {
        // The user-visible release string, not the numeric API level that SDK_INT holds.
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode() {
        // This reads AppContext, so it depends on the context having been set.
        return AppInfo.getVersionCode(AppContext.getContext());
    }

    public static void tickInterCount() {
        // interCount only ever grows, since nothing in this class resets it.
        interCount++;
    }

    public static void killProcessNow() {
        // Kills this app's own process at once, so no later lifecycle callback of any component
        // runs.
        Process.killProcess(Process.myPid());
    }

    public static void c(String first, String second) {
        // Joins the two strings with a single space and logs the result under TAG, as f does.
        OutputLog(first + " " + second);
    }

    public static void f(String first, String second) {
        OutputLog(first + " " + second);
    }
}
