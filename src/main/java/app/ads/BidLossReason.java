/*
 * The fixed set of reasons passed as the last argument of BidOutcomeListener.reportLoss.
 */
package app.ads;

/** Why a bid lost, as reported to the network's loss notice. */
public enum BidLossReason {
    BID_WIN_NOT_SHOW,
    INTERNAL,
    TIMEOUT,
    LOST_TO_HIGHER_BIDDER
}
