/*
 * Kinds other than 1 are accepted, but run does nothing for them, so only kind 1 ever reaches the
 * listener.
 */
package app.dispatch;

import callback.RegisterListener;

/**
 * Posted to the main thread by TrackingSdk. Kind 1 tells the register listener that tracking is
 * enabled.
 */
public final class NotifyTask implements Runnable {
    public final RegisterListener listener;

    public final int kind;

    public NotifyTask(RegisterListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.listener.onRegister();
        }
    }
}
