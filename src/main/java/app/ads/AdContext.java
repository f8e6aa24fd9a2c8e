/*
 * Thin adapter from AdCallback to one AdController. Lifecycle events become controller methods,
 * bid and info events go to the controller's adListener, and onSkipped and onIgnored are dropped.
 */
package app.ads;

/**
 * The callback an interstitial adapter reports into: each event goes to the controller of the
 * attempt, or through it to the strategy's listener.
 */
public final class AdContext implements AdCallback {
    public final AdController controller;

    public AdContext(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadFailed(int code, String message) {
        controller.onLoadFailed(code, message);
    }

    @Override
    public void onLoaded() {
        controller.onLoadSuccess();
    }

    @Override
    public void onNetworkFirmId(int networkFirmId) {
        // The firm id is stored as the controller's quality level.
        controller.setQualityLevel(networkFirmId);
    }

    @Override
    public void onShowFailed(int code, String message) {
        controller.onShowFailed(code, message);
    }

    @Override
    public void onBid(String source, String detail, double price, int level) {
        // Only the price and source are reported; detail and level are dropped.
        controller.adListener.reportCurrencyRevenue(price, source);
    }

    @Override
    public void onRevenue(double revenue) {
        // The revenue updates the price on the item data, with the controller's metrics passed
        // along.
        controller.adData.updatePrice(controller.metrics, revenue);
    }

    @Override
    public void onPaid(BidPrice bidPrice) {
        controller.onBidResponse(bidPrice);
    }

    @Override
    public void onAdClicked() {
        controller.reportClick();
    }

    /** The impression; networks 6, 11, 14 and 60 give no paid event, so the item's price is it. */
    @Override
    public void onShown() {
        controller.onShow();
        int network = controller.adData.platform;
        // Example: platform 11 calls updatePrice with adData.price, while platform 3 gets no price
        // update here.
        if (network == 6 || network == 11 || network == 14 || network == 60) {
            controller.updatePrice(controller.adData.price);
        }
    }

    @Override
    public void onIndex(int index) {
        controller.reportReward(index);
    }

    @Override
    public void onSkipped(String source, int code, String detail, boolean flag) {
    }

    @Override
    public void onClosed(boolean flag) {
        controller.reportClose(flag);
    }

    @Override
    public void onInfo(int code, String source, String detail) {
        // Only the code is kept, as the timeout; source and detail are dropped.
        controller.adListener.setTimeout(code);
    }

    @Override
    public void onIgnored(String source, int code, String detail, boolean flag) {
    }

    @Override
    public void onBidInfo(int code, String source, String detail) {
        controller.adListener.setAdInfo(source, detail);
    }

    @Override
    public void onBidText(String text) {
        controller.adListener.setAdUnitId(text);
    }

    @Override
    public void onAmount(double amount) {
        // onAmount and onAmountRank both report revenue; the rank travels only with the second.
        controller.adListener.reportRevenue(amount);
    }

    @Override
    public void onCode(int code) {
        controller.adListener.onCode(code);
    }

    @Override
    public void onNamed(String name, int code, String detail) {
        // Only the name is used, as the placement id.
        controller.adListener.setPlacementId(name);
    }

    @Override
    public void onText(String text) {
        controller.adListener.setNetworkName(text);
    }

    @Override
    public void onAmountRank(double amount, int rank) {
        controller.adListener.reportRevenueLevel(amount, rank);
    }
}
