/*
 * Immutable bid price with its currency and an optional listener that is told about bid outcomes.
 */
package app.ads;

public final class PriceInfo {
    public final double price;
    public final String currency;
    public final BidOutcomeListener listener;

    public PriceInfo(double price, String currency, BidOutcomeListener listener) {
        this.price = price;
        this.currency = currency;
        this.listener = listener;
    }

    /**
     * Defaults to a zero price with no currency and no listener.
     */
    public PriceInfo() {
        this(0.0d, null, null);
    }
}
