/*
 * Calls the static mc.b when run and holds no state of its own.
 */
package app.dispatch;

import com.inmobi.media.mc;

public final class MetricsRunnable implements Runnable {
    @Override
    public final void run() {
        mc.b();
    }
}
