package app.events;

import analytics.session.SdkConfig;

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
        if (manager.shouldRetry(errorCode)) {
            SdkConfig sdkConfig = SdkConfig.INSTANCE;
        }
        // The current task and both counters are cleared whatever shouldRetry returns.
        manager.currentTask = null;
        manager.failureCount = 0;
        manager.successCount = 0;
    }
}
