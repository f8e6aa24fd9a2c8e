package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards ad lifecycle events to one AdCallback. Only the close event is guarded against repeats.
 */
public class AdEventReporter {

    public final AdCallback callback;

    public final AtomicBoolean closed;

    public AdEventReporter(AdCallback adCallback) {
        this.callback = adCallback;
        this.closed = new AtomicBoolean(false);
    }

    public final void reportAmountRank(double d2, int i2) {
        this.callback.onAmountRank(d2, i2);
    }

    public final void reportError(int i2, String str) {
        this.callback.onFailed(i2, str);
    }

    public final void reportPrepared(@NotNull BidPrice bidPrice) {
        this.callback.onPrepared(bidPrice);
    }

    public final void reportBidText(String str) {
        this.callback.onBidText(str);
    }

    /**
     * Once the closed flag is set, later calls return without notifying. This keeps onClosed to
     * one call per reporter, even though several dismiss paths call in here.
     */
    public final void reportShown(boolean z) {
        AtomicBoolean atomicBoolean = this.closed;
        if (atomicBoolean.get()) {
            return;
        }
        atomicBoolean.set(true);
        if (this instanceof AdControllerBase) {
            int defaultState = MainThreadHolder.DEFAULT_STATE;
            String str = AdConfigHolder.sdkVersion;
        }
        this.callback.onClosed(z);
    }

    public final void reportHidden() {
        this.callback.onHidden();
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
        if (this instanceof AdControllerBase) {
            int defaultState = MainThreadHolder.DEFAULT_STATE;
            String str = AdConfigHolder.sdkVersion;
        }
        this.callback.onShown();
    }

    public final void reportImpressionOfType(int i2) {
        // onShown is called for every type, including 4, 11 and 19. The type only affects the
        // AdControllerBase check.
        if ((this instanceof AdControllerBase) && i2 != 4 && i2 != 11 && i2 != 19) {
            int defaultState = MainThreadHolder.DEFAULT_STATE;
            String str = AdConfigHolder.sdkVersion;
        }
        this.callback.onShown();
    }

    public final void reportProgress(int i2) {
        this.callback.onProgress(i2);
    }

    public final void reportClicked() {
        if (this instanceof AdControllerBase) {
            int defaultState = MainThreadHolder.DEFAULT_STATE;
            String str = AdConfigHolder.sdkVersion;
        }
        this.callback.onAdClicked();
    }

    /**
     * Sends an amount of 0.0 through the given reporter's callback.
     */
    public static void resetRevenue(AdEventReporter adEventReporter) {
        adEventReporter.reportAmount(0.0d);
    }

    /**
     * The price of the loaded ad.
     */
    public final void reportPrice(double d2) {
        this.callback.onAmount(d2);
    }

    /** A reward or other code of the network. */
    public final void reportCode(int code) {
        this.callback.onCode(code);
    }

    // Other names the adapters use for the same reports.

    public final void onLoadFailed(int code, String message) {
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

    public final void onReward(int amount) {
        reportCode(amount);
    }
}
