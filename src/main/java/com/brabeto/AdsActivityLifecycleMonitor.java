/*
 * Tracks the activities of the whole app through one lifecycle callback registered on the
 * Application, keeping a stack of live activities, a second stack of those whose class names match
 * known ad packages, and a paused flag for each ad class. The getters return something only after
 * registerRootLifeCycle has installed the callback, because only the callback fills the stacks and
 * the map. A counter of started activities and the latest paused flag together decide when the app
 * moves between foreground and background. Each resume and pause also passes status to
 * AdRetryManager, and each resume sends an event through it.
 */
package com.brabeto;

import insets.InsetsHelper;

import app.events.AdRetryManager;

import analytics.session.TrackingSdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class AdsActivityLifecycleMonitor {
    /**
     * Replaced on every resume, and cleared and set to null on every pause, so it is null between
     * a pause and the next resume; the weak reference does not keep the activity alive.
     */
    private WeakReference<Activity> foregroundActivity;
    private final static String TAG = AdsActivityLifecycleMonitor.class.getSimpleName();

    /**
     * Starts as true, so the background check in onActivityStopped can pass before any resume has
     * happened; after that it holds the result of the latest pause or resume of any activity.
     */
    private boolean paused = true;
    private boolean foreground = false;
    /**
     * Started minus stopped activities, never below zero; e.g. A starts (1), B starts (2), A stops
     * (1), B stops (0), and only that last stop can mark the app as background.
     */
    private int mActivityCount = 0;

    private String packageName ;

    /**
     * Holder class: the JVM initialises INSTANCE once, on first access to this class, so
     * getInstance needs no locking.
     */
    public static class SingletonInstance {
        private static final AdsActivityLifecycleMonitor INSTANCE = new AdsActivityLifecycleMonitor();

        private SingletonInstance() {}
    }

    private AdsActivityLifecycleMonitor() {}

    public static AdsActivityLifecycleMonitor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Static, so the callback is registered at most once per process; it is set only inside the
     * lock in registerRootLifeCycle.
     */
    private static boolean isRegister = false;

    /**
     * Called once for each switch from background to foreground, with the activity whose start
     * caused it.
     */
    private void onBecameForeground(Activity activity) {

    }

    /**
     * Called when the last started activity stops while the latest event was a pause.
     */
    private void onBecameBackground() {

    }

    // 准备一个栈，用来记录Activity
    private final Stack<Activity> stack = new Stack<>();
    /**
     * Holds only the activities that isAdActivity matched, in creation order.
     */
    private final Stack<Activity> adStack = new Stack<>();
    /**
     * Keyed by class name, so two live instances of the same ad class share one entry; true means
     * the latest event for that class was a pause.
     */
    private final HashMap<String,Boolean> adStatus = new HashMap<>();

    // 获取最顶层的Activity
    public Activity getCurrentActivity() {
        try {
            if (!stack.empty()) {
                // The top is the newest created activity, or an activity first seen on resume; it
                // returns null when the stack is empty or the read throws.
                return stack.lastElement();
            }
        } catch (Throwable throwable) {
            // 不处理
        }
        return null;
    }


    public Activity getCurrentAdActivity() {
        try {
            if (!adStack.empty()) {
                return adStack.lastElement();
            }
        } catch (Throwable throwable) {
            // 不处理
        }
        return null;

    }



    // 接收Activity被返回的场景
    public Activity getForegroundActivity() {
        // Null before the first resume and after any pause.
        return foregroundActivity == null ? null : foregroundActivity.get();
    }

    public boolean isAppForeground() {
        return foreground;
    }

    /**
     * These callbacks arrive on the main thread, and the stacks, map and flags are used without
     * locks.
     */
    private final Application.ActivityLifecycleCallbacks rootLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // Activity创建时，将其添加到栈中
            stack.add(activity);
            String clsName = activity.getClass().getName();
            // 非广告 Activity 不处理

            if (isAdActivity(activity)) {
                hideNavigationBarIfNeed(activity);
                adStack.add(activity);
                // A newly created ad activity starts as not paused.
                adStatus.put(clsName, false);
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // The count goes up before the filter, so a filtered activity still keeps the app from
            // being marked as background.
            mActivityCount++;
            if (needFilter(activity)) {
                return;
            }
            // Only the first start after the app was in the background calls onBecameForeground.
            boolean wasBackground = !foreground;
            foreground = true;

            if (wasBackground) {
                onBecameForeground(activity);
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            paused = false;
            // Adds activities created before registration, which never passed through
            // onActivityCreated.
            if (!stack.contains(activity)) {
                stack.add(activity);
            }
            if (foregroundActivity != null) {
                foregroundActivity.clear();
                foregroundActivity = null;
            }
            foregroundActivity = new WeakReference<>(activity);
            // When click_inter is set, this resume reports one inter_back sub-event and clears the
            // flag, so later resumes do not report it again.
            if (MyAngleUtil.click_inter){
                MyAngleUtil.reportSubEvent("inter_back","","");
                MyAngleUtil.click_inter = false;
            }

            // Every resume sends an on_resume event with parameters from TrackingSdk, then sets
            // the same status that onActivityPaused sets.
            JsonObject jsonObject = TrackingSdk.createParams("", null);
            AdRetryManager.INSTANCE.send("on_resume",jsonObject, 0L, false);
            AdRetryManager.INSTANCE.setStatus(-1,3);
            String clsName = activity.getClass().getName();
            paused = false;
            Log.i(TAG, "onActivityResumed");
            // Stores false for this ad class, because paused was just reset.
            if (isAdActivity(activity)) {
                adStatus.put(clsName, paused);
            }

            for (Map.Entry<String, Boolean> entry : adStatus.entrySet()) {
                Log.i(TAG, "返回前台Activity Key:" + entry.getKey() + " Val:" + entry.getValue());
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            // The stop check below depends on this value, so it must be updated before the
            // activity stops.
            paused = true;
            if (foregroundActivity != null) {
                foregroundActivity.clear();
            }
            foregroundActivity = null;

            AdRetryManager.INSTANCE.setStatus(-1,3);
            if (isAdActivity(activity)) {
                String clsName = activity.getClass().getName();
                adStatus.put(clsName, paused);
            }

            for (Map.Entry<String, Boolean> entry : adStatus.entrySet()) {
                Log.i(TAG, "返回后台Activity Key:" + entry.getKey() + " Val:" + entry.getValue());
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            mActivityCount--;
            if (mActivityCount < 0) {
                mActivityCount = 0;
            }
            // e.g. pressing Home: the pause sets paused to true, the stop brings the count to 0,
            // and foreground becomes false; during a switch between activities the next one is
            // still started, so the count stays above 0.
            if (mActivityCount == 0 && foreground && paused) {
                // 当所有 Activity 均已停止并且应用程序处于后台时
                foreground = false;
                // 说明所有 Activity 均已停止并且应用程序处于后台时，指示应用程序正在后台运行
                onBecameBackground();

            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Logged under the tag "Unity", not under TAG.
            Log.i("Unity", "当前销毁的广告类名:" + activity.getClass().getName());
            String clsName = activity.getClass().getName();
            stack.remove(activity);
            adStack.remove(activity);

            // 移除已销毁的 Activity 记录
            adStatus.remove(clsName);

        }
    };


    /**
     * Matches by substring of the fully qualified class name, so any activity in these packages,
     * or any class whose name contains one of these strings, counts as an ad activity.
     */
    private boolean isAdActivity(Activity activity) {
        String clsName = activity.getClass().getName();
        return clsName.contains("com.google.android.gms.ads")
                || clsName.contains("com.facebook.ads")
                || clsName.contains("com.bytedance.sdk.openadsdk.activity")
                || clsName.contains("com.anythink.basead.ui")
                || clsName.contains("com.anythink.expressad.reward.player")
                || clsName.contains("sg.bigo.ads.api")
                || clsName.contains("com.mbridge.msdk.activity")
                || clsName.contains("com.mbridge.msdk.reward.player")
                || clsName.contains("com.tradplus.ads.mgr.interstitial.views")
                || clsName.contains("com.vungle.ads.internal.ui")
                || clsName.contains("com.unity3d.services.ads.adunit")
                || clsName.contains("com.inmobi.ads.rendering")
                || clsName.contains("com.yandex.mobile.ads.common")
                || clsName.contains("com.chartboost.sdk")
                || clsName.contains("com.chartboost_helium.sdk")
                || clsName.contains("com.amazon.aps.ads.activity")
                || clsName.contains("com.appnext.ads.interstitial")
                || clsName.contains("com.appnext.ads.fullscreen")
                || clsName.contains("com.ironsource.sdk.controller")
                || clsName.contains("com.explorestack.iab")
                || clsName.contains("com.optimobi.ads.adapter.kwai.nativead")
                || clsName.contains("com.my.target.common")
                || clsName.contains("com.smaato.sdk")
                || clsName.contains("com.startapp.sdk")
                || clsName.contains("com.tapjoy.TJAdUnitActivity")
                || clsName.contains("com.tapjoy.TJContentActivity")
                || clsName.contains("com.fyber.inneractive.sdk.activities")
                //Add others ad activity here
                ;
    }

    /**
     * Acts only on API 35 and newer, and only for the two listed ad classes: it hides the system
     * bars through the window's insets controller and then passes that controller to InsetsHelper.
     * Any exception is logged and does not propagate into onActivityCreated.
     */
    private void hideNavigationBarIfNeed(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        // Android API 35+ 版本，使用 android.view.WindowInsetsController
        try {
            String clsName = activity.getClass().getName();
            //需要隐藏哪些的广告，在这里添加
            boolean needHide = clsName.contains("com.google.android.gms.ads.AdActivity")
                    || clsName.contains("com.facebook.ads.AudienceNetworkActivity");
            if (needHide && activity.getWindow() != null) {
                // 隐藏系统导航栏
                WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.systemBars());
                    InsetsHelper.applyInsets(insetsController);
                }

            }
        }catch (Exception e){
            Log.i(TAG,"hideNavigationBarIfNeed error:"+activity.getClass().getName()+"_"+e.getMessage());
        }

    }

    /**
     * Double-checked locking: the outer test skips the lock once the callback is registered, and
     * the inner test stops a second registration by a thread that passed the outer test at the
     * same time. If neither the context nor its application context is an Application, or
     * registration throws, isRegister stays false, so a later call can try again.
     */
    public void registerRootLifeCycle(Context context) {
        if (!isRegister) { //double check
            synchronized (AdsActivityLifecycleMonitor.class) {
                if (!isRegister) {
                    try {
                        Application application;
                        if (context instanceof Application) {
                            application = (Application) context;
                        } else {
                            Context appCtx = context.getApplicationContext();
                            if (appCtx instanceof Application) {
                                application = (Application) appCtx;
                            } else {
                                application = null;
                            }
                        }

                        if (application == null) {
                            return;
                        }

                        packageName = context.getPackageName();
                        application.registerActivityLifecycleCallbacks(rootLifecycleCallback);
                        isRegister = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private boolean needFilter(Activity activity) {

        // Returning false lets every started activity take part in the foreground check.
        return false;
    }


}
