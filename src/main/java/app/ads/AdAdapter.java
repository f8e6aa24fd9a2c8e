/*
 * Serializes SDK startup per network. initialize queues callbacks under the object's lock, only
 * the first caller runs init, and reportInit hands the outcome to every queued callback. A failed
 * start clears both flags, so the next initialize tries again. The bid URL methods return empty
 * strings unless a network overrides them.
 */
package app.ads;

import java.util.ArrayList;

/**
 * One ad network in the registry: starts its SDK once (callers that ask meanwhile wait for the
 * outcome), gives its bidding token and fills the win, loss and billing URLs of a server bid.
 */
public abstract class AdAdapter {
    /**
     * Volatile so the unlocked read in initialize sees a start that finished on another thread.
     */
    public volatile boolean initialized;
    private boolean initializing;
    private final ArrayList<InitCallback> waiting = new ArrayList<>();

    /** Starts the SDK unless it is up; the callback hears the outcome. */
    public final void initialize(InitCallback callback) {
        synchronized (this) {
            if (!initialized) {
                waiting.add(callback);
                if (initializing) {
                    return;
                }
                initializing = true;
            }
        }
        // Reached with initialized true only when the SDK was already up. Otherwise this thread
        // owns the start, and its own callback is answered through the waiting list.
        if (initialized) {
            callback.onInitSuccess();
        } else {
            init(new Listener());
        }
    }

    /** The network's SDK start, which reports through the listener. */
    public void init(Listener listener) {
        // The default start succeeds at once and synchronously, so every queued callback hears
        // success before initialize returns.
        reportInit(true, "");
    }

    /** The SDK start's outcome: every waiting callback hears it once. */
    public final void reportInit(boolean success, String message) {
        ArrayList<InitCallback> callbacks;
        synchronized (this) {
            initialized = success;
            initializing = false;
            // The list is copied and cleared under the lock, and the callbacks run outside it. A
            // callback may therefore call initialize again without deadlock, and a callback added
            // later is not told twice.
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (InitCallback callback : callbacks) {
            if (success) {
                callback.onInitSuccess();
            } else {
                callback.onInitFail(message);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public abstract String getBiddingToken();

    public String fillWinUrl(double price, String response) {
        return "";
    }

    public String fillLossUrl(String response, double price, BidLossReason reason) {
        return "";
    }

    public String fillBillUrl(double price, String response) {
        return "";
    }

    /** The callback an SDK start reports to; owner is the network. */
    public class Listener implements InitCallback {
        public final AdAdapter owner = AdAdapter.this;

        @Override
        public void onInitFail(String error) {
            reportInit(false, error);
        }

        @Override
        public void onInitSuccess() {
            reportInit(true, "");
        }
    }
}
