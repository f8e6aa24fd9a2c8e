/*
 * A Runnable that returns an AdRetryManager's currentTask, failureCount and successCount to their
 * starting values, while leaving retryCount and the running flag unchanged.
 */
package app.events;

public final class ResetTask implements Runnable {
    public final AdRetryManager manager;
    public final int errorCode;

    public ResetTask(AdRetryManager manager, int errorCode) {
        this.manager = manager;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        final AdRetryManager manager = this.manager;
        // The current task and both counters are cleared.
        manager.currentTask = null;
        manager.failureCount = 0;
        manager.successCount = 0;
    }
}
