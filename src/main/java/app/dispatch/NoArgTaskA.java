/*
 * A Runnable holding no state; run makes one static call with no arguments.
 */
package app.dispatch;

public final class NoArgTaskA implements Runnable {
    @Override
    public final void run() {
        com.inmobi.media.u2_2.a();
    }
}
