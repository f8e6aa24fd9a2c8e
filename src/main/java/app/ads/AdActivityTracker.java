/*
 * Listens to every activity lifecycle callback of the app and keeps the state that ad-showing
 * logic reads: which activities are alive, which of them are ad screens and whether each is
 * paused, which activity is resumed now, and whether the app is in the foreground. All of this
 * lives in public fields written by one anonymous callback object registered in the constructor,
 * and Android delivers those callbacks on the main thread. The constructor casts
 * AdSdkInitializer.appContext to Application, so that context must be the Application object. The
 * single instance is built lazily through InstanceHolder.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

/**
 * Tracks live activities, the subset that belongs to ad SDKs, the currently resumed activity, and
 * whether the app is in the foreground.
 */
public final class AdActivityTracker {
    /**
     * The last resumed activity, held weakly; null while an activity is paused and before the
     * first resume.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * activities holds every created or resumed activity until it is destroyed. adActivities holds
     * only those whose class name matches an ad SDK package.
     */
    public final Stack<Activity> activities = new Stack<>();
    public final Stack<Activity> adActivities = new Stack<>();
    /**
     * TRUE while an ad activity is paused. It starts TRUE at creation and turns FALSE on resume.
     */
    public final HashMap<Activity, Boolean> adActivityPaused = new HashMap<>();
    /**
     * Activities currently between start and stop, never below zero.
     */
    public int startedCount = 0;
    /**
     * True from any pause until the next resume of any activity, and true before the first resume.
     */
    public boolean paused = true;
    /**
     * Set by any start; cleared only in onActivityStopped, when the start count reaches zero while
     * paused.
     */
    public boolean inForeground = false;

    /** Registers with the ad SDK's application, so the tracker sees every activity from then on. */
    public AdActivityTracker() {
        ((Application) AdSdkInitializer.appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Whether the activity belongs to one of the known ad SDKs
            public static boolean isAdActivity(Activity activity) {
                // Matching is by substring of the fully qualified class name, so nested classes
                // inside these packages also count.
                String name = activity.getClass().getName();
                return name.contains("com.google.android.gms.ads") || name.contains("com.facebook.ads")
                        || name.contains("com.bytedance.sdk.openadsdk.activity")
                        || name.contains("com.anythink.basead.ui")
                        || name.contains("com.anythink.expressad.reward.player") || name.contains("sg.bigo.ads.api")
                        || name.contains("com.mbridge.msdk.activity") || name.contains("com.mbridge.msdk.reward.player")
                        || name.contains("com.tradplus.ads.mgr.interstitial.views")
                        || name.contains("com.vungle.ads.internal.ui") || name.contains("com.applovin.adview")
                        || name.contains("com.unity3d.services.ads.adunit") || name.contains("com.unity3d.ads.adplayer")
                        || name.contains("com.inmobi.ads.rendering") || name.contains("com.yandex.mobile.ads.common")
                        || name.contains("com.chartboost.sdk") || name.contains("com.chartboost_helium.sdk")
                        || name.contains("com.amazon.aps.ads.activity") || name.contains("com.appnext.ads.interstitial")
                        || name.contains("com.appnext.ads.fullscreen") || name.contains("com.ironsource.sdk.controller")
                        || name.contains("com.explorestack.iab") || name.contains("com.my.target.common")
                        || name.contains("com.smaato.sdk") || name.contains("com.startapp.sdk")
                        || name.contains("com.tapjoy.TJAdUnitActivity") || name.contains("com.tapjoy.TJContentActivity")
                        || name.contains("com.fyber.inneractive.sdk.activities");
            }

            @Override
            public final void onActivityCreated(Activity activity, Bundle bundle) {
                AdActivityTracker tracker = AdActivityTracker.this;
                // Every created activity is recorded. Ad activities also enter adActivities and
                // start out marked paused until their first resume.
                tracker.activities.add(activity);
                if (isAdActivity(activity)) {
                    tracker.adActivities.add(activity);
                    tracker.adActivityPaused.put(activity, Boolean.TRUE);
                }
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                AdActivityTracker tracker = AdActivityTracker.this;
                // Stack.remove drops the first equal element and has no effect when the activity
                // is absent, so destroying an untracked activity changes nothing.
                tracker.activities.remove(activity);
                tracker.adActivities.remove(activity);
                tracker.adActivityPaused.remove(activity);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                AdActivityTracker tracker = AdActivityTracker.this;
                // The paused flag is global: it says that some activity paused last, not that this
                // one is an ad.
                tracker.paused = true;
                Reference<Activity> previous = tracker.currentActivity;
                if (previous != null) {
                    // The weak reference is cleared so the paused activity is no longer reachable
                    // through it. currentActivity stays null until the next resume.
                    previous.clear();
                }
                // Only ad activities get a paused entry; other activities are never keys of
                // adActivityPaused.
                if (isAdActivity(activity)) {
                    tracker.adActivityPaused.put(activity, Boolean.TRUE);
                }
                tracker.currentActivity = null;
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                AdActivityTracker tracker = AdActivityTracker.this;
                // Cleared on every resume. Together with the start count, it decides the
                // background check in onActivityStopped.
                tracker.paused = false;
                // Adds an activity that resumes without a recorded create. The contains check
                // keeps the stack free of duplicates.
                if (!tracker.activities.contains(activity)) {
                    tracker.activities.add(activity);
                }
                if (isAdActivity(activity)) {
                    tracker.adActivityPaused.put(activity, Boolean.FALSE);
                }
                // Any previous reference is cleared before it is replaced, although after a pause
                // it is already null.
                Reference<Activity> previous = tracker.currentActivity;
                if (previous != null) {
                    previous.clear();
                    tracker.currentActivity = null;
                }
                // Only the latest resumed activity is held, and only weakly, so tracking never
                // keeps it alive.
                tracker.currentActivity = new WeakReference<>(activity);
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

            @Override
            public final void onActivityStarted(Activity activity) {
                AdActivityTracker tracker = AdActivityTracker.this;
                // Counts every start, ad screens included, and any start puts the app in the
                // foreground.
                tracker.startedCount++;
                tracker.inForeground = true;
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                AdActivityTracker tracker = AdActivityTracker.this;
                // Clamped at zero so that a stop without a matching recorded start cannot drive
                // the count negative.
                if (--tracker.startedCount < 0) {
                    tracker.startedCount = 0;
                }
                // Background is declared only when nothing is started and nothing is resumed.
                // Example: start A gives 1, pause A, then stop A gives 0, so inForeground becomes
                // false.
                if (tracker.startedCount == 0 && tracker.inForeground && tracker.paused) {
                    tracker.inForeground = false;
                }
            }
        });
    }

    /**
     * AdActivityTracker has no other static field, so no callbacks are registered until INSTANCE
     * is first read.
     */
    public static final class InstanceHolder
    {
        /**
         * The instance is built on first access to InstanceHolder. Class initialization makes that
         * thread-safe.
         */
        public static final AdActivityTracker INSTANCE = new AdActivityTracker();
    }
}
