/*
 * Restarts retrying for an AdRetryManager. It zeroes retryCount, which lifts the five-retry limit
 * applied in ActionTask, and then schedules a pass with its delay and code only if no send is
 * running.
 */
package app.events;

public final class RetryTask implements Runnable {
    public final AdRetryManager manager;
    public final int delayMs;

    public final int errorCode;

    public RetryTask(AdRetryManager manager, int delayMs, int errorCode) {
        this.manager = manager;
        this.delayMs = delayMs;

        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        final AdRetryManager manager = this.manager;
        manager.retryCount = 0;
        if (!manager.running.get()) {
            manager.scheduleRetry(delayMs, errorCode);
        }
    }
}
