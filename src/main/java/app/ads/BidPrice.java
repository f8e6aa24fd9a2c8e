package app.ads;

/**
 * Immutable price with the network id of the ad that earned it; neither value is checked.
 */
public final class BidPrice {
    public final double price;
    public final int networkId;

    public BidPrice(double price, int networkId) {
        this.price = price;
        this.networkId = networkId;
    }
}
