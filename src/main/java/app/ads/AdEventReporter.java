/*
 * Turns the many event names that ad adapters use into calls on one AdCallback, so every adapter
 * reports through the same callback methods. The aliases in the lower half each forward to one of
 * the core report methods, which call the callback. The closed flag is the only state, and it
 * limits close reports to one per instance. The load and content callbacks in this package call
 * these methods on their adapter when network events arrive.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class AdEventReporter {

    /**
     * Must not be null: every report dereferences it without a check.
     */
    public final AdCallback callback;

    /**
     * Set by reportShown and never cleared, so an instance reports its close only once over its
     * life.
     */
    public final AtomicBoolean closed;

    public AdEventReporter(AdCallback adCallback) {
        this.callback = adCallback;
        this.closed = new AtomicBoolean(false);
    }

    public final void reportAmountRank(double d2, int i2) {
        this.callback.onAmountRank(d2, i2);
    }

    public final void reportError(int i2, String str) {
        this.callback.onLoadFailed(i2, str);
    }

    /**
     * Many aliases below funnel into this, including revenue paid, bid response, ad info and the
     * impression overload taking a BidPrice. All of them arrive at the callback as onPaid.
     */
    public final void reportPrepared(@NotNull BidPrice bidPrice) {
        this.callback.onPaid(bidPrice);
    }

    public final void reportBidText(String str) {
        this.callback.onBidText(str);
    }

    /**
     * Delivers onClosed at most once: the first call sets closed and forwards z, and later calls
     * return early. Every close alias (onAdClosed, handleDismiss, reportClosed, notifyClosed,
     * onClosed) ends here and shares the flag. For example, onAdClosed(true) followed by
     * notifyClosed(false) forwards only true.
     */
    public final void reportShown(boolean z) {
        AtomicBoolean atomicBoolean = this.closed;
        if (atomicBoolean.get()) {
            return;
        }
        atomicBoolean.set(true);
        if (this instanceof InterstitialAdapterBase) {
            int defaultState = MainThreadHolder.DEFAULT_STATE;
            String str = AdConfigHolder.sdkVersion;
        }
        this.callback.onClosed(z);
    }

    /**
     * Forwards to onLoaded. The load-success aliases reportReady, notifyLoaded and onLoaded all
     * route through it.
     */
    public final void reportHidden() {
        this.callback.onLoaded();
    }

    public final void reportAmount(double d2) {
        this.callback.onAmount(d2);
    }

    public final void reportIndex(int i2) {
        this.callback.onIndex(i2);
    }

    public final void reportFailure(int i2, String str) {
        this.callback.onShowFailed(i2, str);
    }

    public final void reportImpression() {
        if (this instanceof InterstitialAdapterBase) {
            int defaultState = MainThreadHolder.DEFAULT_STATE;
            String str = AdConfigHolder.sdkVersion;
        }
        this.callback.onShown();
    }

    public final void reportImpressionOfType(int i2) {
        // onShown is called for every type, including 4, 11 and 19. The type only affects the
        // InterstitialAdapterBase check.
        if ((this instanceof InterstitialAdapterBase) && i2 != 4 && i2 != 11 && i2 != 19) {
            int defaultState = MainThreadHolder.DEFAULT_STATE;
            String str = AdConfigHolder.sdkVersion;
        }
        this.callback.onShown();
    }

    /**
     * Forwards the network id to onNetworkFirmId. onAdLoaded(int), setNetworkType, setStatus,
     * setNetworkId, reportImpression(int) and reportDisplayed all arrive here.
     */
    public final void reportProgress(int i2) {
        this.callback.onNetworkFirmId(i2);
    }

    public final void reportClicked() {
        if (this instanceof InterstitialAdapterBase) {
            int defaultState = MainThreadHolder.DEFAULT_STATE;
            String str = AdConfigHolder.sdkVersion;
        }
        this.callback.onAdClicked();
    }

    /**
     * Static helper that sends 0.0 through reportAmount, so the callback receives onAmount(0.0).
     */
    public static void resetRevenue(AdEventReporter adEventReporter) {
        adEventReporter.reportAmount(0.0d);
    }

    /**
     * The price of the loaded ad.
     */
    public final void reportPrice(double d2) {
        // Calls the same onAmount as reportAmount. The two differ only in which aliases use them:
        // applyPrice, setEcpm, setRawEcpm, setRevenue and updatePrice come here, and reportRevenue
        // goes to reportAmount.
        this.callback.onAmount(d2);
    }

    /** A reward or other code of the network. */
    public final void reportCode(int code) {
        // reportReward and onReward pass their amount here, so a reward amount reaches the
        // callback as onCode.
        this.callback.onCode(code);
    }

    // Other names the adapters use for the same reports.

    public final void onLoadFailed(int code, String message) {
        reportError(code, message);
    }

    public final void onAdLoadFailed(int code, String message) {
        reportError(code, message);
    }

    public final void notifyLoadFailed(int code, String message) {
        reportError(code, message);
    }

    public final void reportReady() {
        reportHidden();
    }

    public final void notifyLoaded() {
        reportHidden();
    }

    public final void onLoaded() {
        reportHidden();
    }

    public final void onAdLoaded(int networkId) {
        reportProgress(networkId);
    }

    public final void setNetworkType(int networkId) {
        reportProgress(networkId);
    }

    public final void notifyImpression() {
        reportImpression();
    }

    public final void reportShowConfirmed() {
        reportImpression();
    }

    public final void notifyClicked() {
        reportClicked();
    }

    public final void handleClick() {
        reportClicked();
    }

    public final void onAdClosed(boolean z) {
        reportShown(z);
    }

    public final void handleDismiss(boolean z) {
        reportShown(z);
    }

    public final void notifyShowFailed(int code, String message) {
        reportFailure(code, message);
    }

    public final void reportShowError(int code, String message) {
        reportFailure(code, message);
    }

    /**
     * Routes to reportImpression, so the callback gets onShown rather than onClosed, and the
     * closed flag is left as it was.
     */
    public final void reportDismissed() {
        reportImpression();
    }

    public final void reportClosed(boolean z) {
        reportShown(z);
    }

    public final void handleImpression() {
        reportImpression();
    }

    public final void onClicked() {
        reportClicked();
    }

    public final void reportClick() {
        reportClicked();
    }

    public final void notifyClosed(boolean z) {
        reportShown(z);
    }

    public final void applyPrice(double price) {
        reportPrice(price);
    }

    public final void onRevenuePaid(@NotNull BidPrice bidPrice) {
        reportPrepared(bidPrice);
    }

    public final void onBidResponse(@NotNull BidPrice bidPrice) {
        reportPrepared(bidPrice);
    }

    public final void reportBidPrice(@NotNull BidPrice bidPrice) {
        reportPrepared(bidPrice);
    }

    public final void reportAdInfo(@NotNull BidPrice bidPrice) {
        reportPrepared(bidPrice);
    }

    public final void reportPriceInfo(@NotNull BidPrice bidPrice) {
        reportPrepared(bidPrice);
    }

    public final void setStatus(int networkId) {
        reportProgress(networkId);
    }

    public final void reportRevenue(double revenue) {
        reportAmount(revenue);
    }

    // The TradPlus bidding layers' events.
    public final void reportBidSuccess(String adSourceId, String key, double ecpm, int networkId) {
        this.callback.onBid(adSourceId, key, ecpm, networkId);
    }

    public final void reportBidFailure(String adSourceId, int networkId, String key) {
        // onNamed takes the network id second and the key last, an order that differs from
        // reportBidSuccess and reportBidStart. Keep each argument order when calling.
        this.callback.onNamed(adSourceId, networkId, key);
    }

    public final void reportBidStart(int networkId, String adSourceId, String key) {
        // Here the network id comes first, ahead of the source id and key.
        this.callback.onBidInfo(networkId, adSourceId, key);
    }

    public final void reportLayerLoadStart(String adSourceId, int networkId, String key, boolean bidding) {
        // Forwards to onSkipped with the bidding flag as the last argument.
        this.callback.onSkipped(adSourceId, networkId, key, bidding);
    }

    // The single-String event: a custom source (fnf6) that has no ad.
    public final void trackAdSource(String source) {
        reportBidText(source);
    }

    public final void reportLoaded(String source) {
        reportBidText(source);
    }

    public final void rejectCustom(String source) {
        reportBidText(source);
    }

    public final void clearError(String source) {
        reportBidText(source);
    }

    // The price of the loaded ad under the TopOn adapters' names.
    public final void setEcpm(double price) {
        reportPrice(price);
    }

    public final void setRawEcpm(double price) {
        reportPrice(price);
    }

    public final void setRevenue(double price) {
        reportPrice(price);
    }

    public final void onClosed(boolean z) {
        reportShown(z);
    }

    /** The price the network paid for the impression. */
    public final void reportImpression(@NotNull BidPrice bidPrice) {
        reportPrepared(bidPrice);
    }

    public final void reportShowInfo(@NotNull BidPrice bidPrice) {
        reportPrepared(bidPrice);
    }

    public final void onShowError(int code, String message) {
        reportFailure(code, message);
    }

    public final void onImpression() {
        reportImpression();
    }

    public final void markImpression() {
        reportImpression();
    }

    /** The network id of the fill (the TradPlus and MAX adapters' name). */
    public final void reportImpression(int networkId) {
        reportProgress(networkId);
    }

    /** MAX's display: the network that filled it, then the impression. */
    public final void reportDisplayed(int networkId) {
        reportProgress(networkId);
        reportImpression();
    }

    public final void reportReward(int amount) {
        reportCode(amount);
    }

    public final void onReward(int amount) {
        reportCode(amount);
    }

    public final void updatePrice(double price) {
        reportPrice(price);
    }

    public final void setNetworkId(int networkId) {
        reportProgress(networkId);
    }
}
