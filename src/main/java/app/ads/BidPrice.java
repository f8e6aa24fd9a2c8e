package app.ads;

/**
 * Immutable price with an integer currency code; neither value is checked.
 */
public final class BidPrice {
    public final double price;
    public final int currency;

    public BidPrice(double price, int currency) {
        this.price = price;
        this.currency = currency;
    }
}
