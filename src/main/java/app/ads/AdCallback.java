/*
 * Each method is one network event. AdContext, the interstitial implementation, passes most of
 * them to the controller or its ad listener and ignores onSkipped and onIgnored.
 */
package app.ads;

/**
 * What a network adapter reports to the controller of its ad attempt (through AdEventReporter).
 */
public interface AdCallback {
    void onLoadFailed(int code, String message);

    /** The ad loaded. */
    void onLoaded();

    /** The network firm id of the fill. */
    void onNetworkFirmId(int networkFirmId);

    void onShowFailed(int code, String message);

    void onBid(String source, String detail, double price, int level);

    void onRevenue(double revenue);

    void onPaid(BidPrice bidPrice);

    void onAdClicked();

    void onShown();

    /**
     * AdContext hands the index to the controller as a reward report.
     */
    void onIndex(int index);

    void onSkipped(String source, int code, String detail, boolean flag);

    void onClosed(boolean flag);

    /**
     * AdContext uses only the code, as the listener's timeout.
     */
    void onInfo(int code, String source, String detail);

    void onIgnored(String source, int code, String detail, boolean flag);

    void onBidInfo(int code, String source, String detail);

    void onBidText(String text);

    void onAmount(double amount);

    void onCode(int code);

    void onNamed(String name, int code, String detail);

    void onText(String text);

    void onAmountRank(double amount, int rank);
}
