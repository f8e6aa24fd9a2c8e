/*
 * Tracks foreground app sessions from Android activity lifecycle events. A count of started
 * activities and a paused flag decide when a session begins and ends. It begins when a
 * non-excluded activity starts while no session is active, and ends when the count is back to zero
 * while paused. Each transition captures wall-clock, elapsed-realtime and Clock timestamps on the
 * calling thread, hands them to a SessionStartTask or SessionEndTask through TaskExecutor, then
 * notifies the registered SessionCallbacks. Created, started, stopped and destroyed events are
 * also forwarded to TrackingSdk with codes 1 to 4.
 */
package analytics.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.callbacks.SessionCallback;
import support.Clock;
import support.TaskExecutor;
import app.tasks.DeferredTask;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();

    public int activityCount = 0;
    /**
     * Starts true, so a stop that arrives before any resume can still end the session.
     */
    public boolean paused = true;
    public boolean sessionActive = false;
    public final ArrayList callbacks = new ArrayList(1);

    /**
     * Calls onSessionStart or onSessionEnd on each registered callback in list order. An exception
     * from one callback is swallowed so later callbacks still run, but a failure while reading the
     * list stops the loop.
     */
    public final void notifyCallbacks(Activity activity, boolean started) {
        int i = 0;
        while (true) {
            SessionCallback callback;
            try {
                if (i >= this.callbacks.size()) {
                    return;
                }
                callback = (SessionCallback) this.callbacks.get(i);
            } catch (Throwable error) {
                error.printStackTrace();
                return;
            }

            try {
                if (started) {
                    callback.onSessionStart();
                } else {
                    callback.onSessionEnd();
                }
            } catch (Throwable ignored) {
            }
            ++i;
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        TrackingSdk.INSTANCE.onActivity(activity, 1);
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // Counted before the exclusion check, so an excluded activity that is still visible keeps
        // the session from ending.
        ++this.activityCount;
        TrackingSdk.INSTANCE.onActivity(activity, 2);
        String className = null;
        try {
            className = activity.getClass().getName();
        } catch (Throwable ignored) {
        }

        SdkConfig config = SdkConfig.INSTANCE;
        boolean ignoredActivity;
        try {
            // If the lookup throws, the activity is treated as not excluded and may start a
            // session.
            ignoredActivity = config.excludedActivities.contains(className);
        } catch (Throwable error) {
            error.printStackTrace();
            ignoredActivity = false;
        }

        if (!ignoredActivity) {
            // Only the change from inactive to active starts a session; later starts while a
            // session is active only raise the count.
            boolean wasActive = this.sessionActive;
            this.sessionActive = true;
            if (!wasActive) {
                // Times are read at the lifecycle event, not when the task later runs on the
                // executor.
                long elapsed = SystemClock.elapsedRealtime();
                long wallClock = System.currentTimeMillis();
                long timestamp = Clock.now();
                TaskExecutor.submit(new SessionStartTask(wallClock, elapsed, timestamp));
                this.notifyCallbacks(activity, true);
            }
        }
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        this.paused = false;
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        this.paused = true;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        --this.activityCount;
        // Clamps at zero so extra stop events cannot push the count negative and delay a later
        // session end.
        if (this.activityCount < 0) {
            this.activityCount = 0;
        }

        TrackingSdk.INSTANCE.onActivity(activity, 3);
        // A session ends only when no started activities remain, a session is active, and the last
        // pause/resume call was a pause.
        if (this.activityCount == 0 && this.sessionActive && this.paused) {
            this.sessionActive = false;
            long elapsed = SystemClock.elapsedRealtime();
            long wallClock = System.currentTimeMillis();
            long timestamp = Clock.now();
            TaskExecutor.submit(new SessionEndTask(wallClock, elapsed, timestamp));
            this.notifyCallbacks(activity, false);
            TaskExecutor.submit(new DeferredTask(1));
        }

    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        TrackingSdk.INSTANCE.onActivity(activity, 4);
    }
}
