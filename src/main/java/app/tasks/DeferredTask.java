/*
 * A Runnable whose kind picks the work. Only kind 1 does anything: it hands AdRetryManager's own
 * executor a RetryTask built with 0 and -107, so the flush runs off the calling thread. Any other
 * kind returns at once.
 */
package app.tasks;

import app.events.AdRetryManager;
import app.events.RetryTask;

/**
 * Run by ActivityTracker when a session ends. Kind 1 flushes the stored events with a fresh retry
 * budget while the app goes to the background.
 */
public final class DeferredTask implements Runnable {
    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            AdRetryManager manager = AdRetryManager.INSTANCE;
            manager.executor.execute(new RetryTask(manager, 0, -107));
        }
    }
}
