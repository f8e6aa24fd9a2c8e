/*
 * Calls the static ka.a when run and carries no state.
 */
package app.dispatch;

import com.inmobi.media.ka;

public final class StartRunnable implements Runnable {
    @Override
    public final void run() {
        ka.a();
    }
}
