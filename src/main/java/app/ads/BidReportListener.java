/*
 * Tells one ad network the outcome of a server-side bid, looking the network up in StoreRegistry
 * by the item's platform each time. A win sends two pings, the win URL and then the bill URL, both
 * built from the bid's price and token. A loss sends one ping built from the token, the winner's
 * price and the reason. Nothing is sent when no network is registered for the platform.
 */
package app.ads;

import app.model.AdItem;

/**
 * The win/loss notifier of one server-side bid: it pings the URLs the item's network fills from
 * the bid (a win also bills the impression).
 */
public final class BidReportListener implements BidOutcomeListener {
    public final ServerConfig bid;

    public BidReportListener(ServerConfig bid) {
        this.bid = bid;
    }

    @Override
    public void reportWin(AdItem info) {
        AdAdapter network = StoreRegistry.INSTANCE.getStore(info.platform);
        if (network != null) {
            HttpPinger.execute(network.fillWinUrl(bid.getPrice(), bid.getBidToken()));
            HttpPinger.execute(network.fillBillUrl(bid.getPrice(), bid.getBidToken()));
        }
    }

    @Override
    public void reportLoss(AdItem info, AdItem winner, BidLossReason reason) {
        AdAdapter network = StoreRegistry.INSTANCE.getStore(info.platform);
        if (network != null) {
            // Example: a null winner puts a winning price of 0.0 into the loss URL.
            double winningPrice = winner != null ? winner.price : 0.0d;
            HttpPinger.execute(network.fillLossUrl(bid.getBidToken(), winningPrice, reason));
        }
    }
}
