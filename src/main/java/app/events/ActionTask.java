/*
 * Runs one of two jobs chosen by mode. Mode 0 finishes a send attempt for an AdRetryManager: on
 * success it deletes the sent events and schedules another pass if any remain, and on failure it
 * schedules a retry while fewer than five have been made. Any other mode passes the success flag,
 * listener and ad to l2_2.t.
 */
package app.events;

import analytics.session.EventQueue;
import analytics.session.SessionUtils;

import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Task that finalizes retry processing after a send attempt, or forwards an ad callback.
 */
public final class ActionTask implements Runnable {

    /**
     * Set to 0 by the AdRetryManager constructor and to 1 by the MaxAdListener one; any value
     * other than 0 takes the ad-callback path.
     */
    public final int mode;
    public final Object target;
    public final boolean success;
    public final Object payload;

    public ActionTask(AdRetryManager manager, boolean success, EventQueue payload) {
        mode = 0;
        target = manager;
        this.success = success;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final AdRetryManager manager = (AdRetryManager) target;
                final boolean success = this.success;
                final EventQueue queue = (EventQueue) this.payload;
                boolean hasPending = false;
                EventQueue pendingQueue;
                if (success) {
                    try {
                        try {
                            // Cleared first, so a queue left over from an earlier pass is not
                            // counted as pending below.
                            manager.pendingQueue = null;
                            // If this delete throws, processQueue is skipped and the exception is
                            // only printed.
                            manager.eventHolder.store.deleteEvents(queue.events);
                            manager.processQueue(queue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                        manager.running.set(false);
                    }
                }

                // Reset on both outcomes: on success the finally block above already did it, and
                // on failure this is the only reset.
                manager.running.set(false);
                if (success) {
                    pendingQueue = manager.pendingQueue;
                    int pendingCount = pendingQueue == null ? 0 : pendingQueue.events.size();
                    if (pendingCount <= 0 && manager.eventHolder.store.count() <= 0) {
                        hasPending = false;
                    } else {
                        hasPending = true;
                    }

                    if (hasPending) {
                        // The delay is 1000 to 4999 ms because nextInt(4000) gives 0 to 3999; for
                        // example, a draw of 2500 waits 3500 ms.
                        manager.scheduleRetry(SessionUtils.random.nextInt(4000) + 1000, -105);
                    }
                } else {
                    // retryCount values 0 to 4 each allow one more retry; at 5 nothing is
                    // scheduled until RetryTask sets it back to 0.
                    if (manager.retryCount < 5) {
                        ++manager.retryCount;
                        manager.scheduleRetry(SessionUtils.random.nextInt(4000) + 1000, -106);
                    }
                }

                return;
            default:
                MaxAd ad = (MaxAd) this.payload;
                l2_2.t(this.success, (MaxAdListener) target, ad);
        }

    }
    public ActionTask(boolean success, MaxAdListener listener, MaxAd ad){
        mode = 1;
        target = listener;
        this.success = success;
        this.payload = ad;
    }
}
