/*
 * Calls the static ka.c when run; StartRunnable calls ka.a.
 */
package app.dispatch;

import com.inmobi.media.ka;

public final class StopRunnable implements Runnable {
    @Override
    public final void run() {
        ka.c();
    }
}
