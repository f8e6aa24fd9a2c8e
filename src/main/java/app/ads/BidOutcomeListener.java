/*
 * BidReportListener implements this by pinging the network's win, bill and loss URLs.
 */
package app.ads;

import app.model.AdItem;

/** Told whether a client-side bid won or lost. */
public interface BidOutcomeListener {
    void reportWin(AdItem info);

    /**
     * winner may be null. BidReportListener then reports a winning price of 0.
     */
    void reportLoss(AdItem own, AdItem winner, BidLossReason reason);
}
