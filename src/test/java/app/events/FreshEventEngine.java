/*
 * Waits up to 15 seconds for an upload in flight, then cancels the engine's current task and the
 * SDK's scheduled task without interrupting them. It drains the engine's executor with an empty
 * task, and only then clears the engine's flags, retry state, trackers and network callback, the
 * registered tracker keys, and the cached advertising id.
 */
package app.events;

import analytics.session.BaseTracker;
import analytics.session.TrackingSdk;

import identity.AdIdProvider;

/**
 * The event engine (AdRetryManager.INSTANCE), its trackers and the advertising id live once per
 * process, while each test has an application of its own. reset() leaves them as a fresh process
 * has them: no upload in flight or scheduled, and the next TrackingSdk.init opens that
 * application's own empty event store and looks the id up again. Without it, the events that
 * earlier tests stored (for servers that are gone) wait in front of a test's own events.
 */
public final class FreshEventEngine {
    public static void reset() throws Exception {
        AdRetryManager manager = AdRetryManager.INSTANCE;
        // An upload in flight ends with its ActionTask on the engine's thread.
        long deadline = System.currentTimeMillis() + 15_000;
        // Polls every 10 ms. After 15 s it goes on anyway, and running is cleared below
        // regardless.
        while (manager.running.get() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        if (manager.currentTask != null) {
            // cancel(false) lets a task that is already executing finish instead of interrupting
            // it.
            manager.currentTask.cancel(false);
        }
        if (TrackingSdk.INSTANCE.scheduledTask != null) {
            TrackingSdk.INSTANCE.scheduledTask.cancel(false);
        }
        // Waiting on an empty task lets work queued before it run first, so no queued work changes
        // these fields after they are reset.
        manager.executor.submit(() -> { }).get();
        manager.currentTask = null;
        manager.initialized = false;
        manager.started.set(false);
        manager.running.set(false);
        manager.retryPending = false;
        manager.retryCount = 0;
        manager.trackers.clear();
        manager.networkMonitor.callback = null;
        BaseTracker.registeredKeys.clear();
        AdIdProvider.provider.cachedId = null;
        AdIdProvider.provider.initialized.set(false);
    }
}
