/*
 * Keeps the constructor's callback as listener, typed as AdCallback, after passing it to the base
 * class; placement starts as an empty string.
 */
package app.ads;

/**
 * A TradPlus adapter as its per-layer bidding listener sees it: the request id the layer events
 * are keyed by, and the callback they go to.
 */
public abstract class BiddingHolder extends AdPlatformAdapter {
    public String placement = "";
    public final AdCallback listener;

    public BiddingHolder(MainThreadBridge callback) {
        super(callback);
        this.listener = callback;
    }
}
