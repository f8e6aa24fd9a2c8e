/*
 * A stateless Runnable whose run makes a single static call with no arguments.
 */
package app.dispatch;

import com.inmobi.media.ud;

public final class NoArgTaskB implements Runnable {
    @Override
    public final void run() {
        ud.b();
    }
}
