/*
 * Each run, on its Timer's thread, asks AdManager's singleton to check loading again.
 */
package app.ads;

import java.util.TimerTask;

/**
 * AdManager's retry timer task: it runs the next load check.
 */
public final class RetryTask extends TimerTask {
    @Override
    public void run() {
        AdManager.INSTANCE.checkLoad();
    }
}
