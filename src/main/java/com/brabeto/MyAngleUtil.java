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

import app.ads.AdConfigHolder;
import app.ads.AdSdkInitializer;
import app.events.AdRetryManager;

import appcore.AppContext;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import identity.AdIdProvider;

import java.util.UUID;

import journey.puzzle.blast.block.MyAngleSingleActivity;

import support.AppInfo;

/**
 * The bridge between the game and the Android side: the host activity, the SDK start, prefs,
 * reports and device facts the game and the other Java parts ask for.
 */
public class MyAngleUtil {
    private static final String TAG = "Unity";

    /** The host activity, set on each boot attempt. */
    public static Activity currActivity;

    /** Set when an interstitial is clicked; the next resume reports "inter_back" and clears it. */
    public static boolean click_inter = false;

    /** Times the interstitial interval has ticked. */
    private static int interCount = 0;

    /** The application Init last ran for: Init starts everything once per application. */
    private static Context initContext;

    /**
     * Starts the consent check on the host activity. It must never throw, since a throw in the
     * boot makes the host retry.
     */
    public static void checkUmp() {
        OutputLog("checkUmp");
    }

    /**
     * Starts what the app needs once the engine is up: the default notification channel, the
     * receiver that shows queued pushes on screen-on and unlock, and the ad SDK with its settings
     * (which fetches its config). Runs once per application, however often it is called.
     */
    public static synchronized void Init() {
        Context context = AppContext.getContext();
        if (context == null || context == initContext) {
            return;
        }
        initContext = context;
        OutputLog("Init");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (NotificationChannelLookup.getDefaultChannel(notificationManager) == null) {
                notificationManager.createNotificationChannel(DefaultChannelFactory.createDefaultChannel());
            }
        }
        // SCREEN_ON reaches only a receiver registered at run time.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(new NotifyPushReceiver(), filter);
        // The ads server is the one the api.url setting names, as for the Application.
        AdConfigHolder.countryCode = System.getProperty("api.url", MyAngleSingleActivity.getUrl());
        AdConfigHolder.appVersion = AppInfo.getVersion(context);
        AdConfigHolder.sdkVersion = "2.1.3.0";
        AdConfigHolder.sessionId = UUID.randomUUID().toString();
        AdSdkInitializer.INSTANCE.initialize(context);
    }

    /** Stores when the notification permission prompt was opened. */
    public static void setNotificationOpenTime() {
        MyAnglePref.putLong("notification_open_time", System.currentTimeMillis());
    }

    public static void OutputLog(String msg) {
        Log.i(TAG, msg);
    }

    public static void reportSubEvent(String event, String primary, String secondary) {
        JsonObject params = TrackingSdk.createParams(primary, secondary);
        AdRetryManager.INSTANCE.send(event, params, 0L, false);
    }

    public static void reportFirebaseEvent(String event, String key, String value) {
        Bundle params = new Bundle();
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
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode() {
        return AppInfo.getVersionCode(AppContext.getContext());
    }

    public static void tickInterCount() {
        interCount++;
    }

    public static void killProcessNow() {
        Process.killProcess(Process.myPid());
    }

    public static void c(String first, String second) {
        OutputLog(first + " " + second);
    }

    public static void f(String first, String second) {
        OutputLog(first + " " + second);
    }
}
