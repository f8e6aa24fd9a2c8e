/*
 * Running this ends the app's own process at once, on whichever thread runs it.
 */
package com.brabeto;

/**
 * Wraps MyAngleUtil.killProcessNow so it can be posted to a Handler or executor.
 */
public final class KillProcessTask implements Runnable {
    @Override
    public final void run() {
        MyAngleUtil.killProcessNow();
    }
}
