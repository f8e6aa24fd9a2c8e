/*
 * Adapts the Pangle SDK to the AdAdapter bidding interface. init reports success at once when the
 * SDK is already initialized; otherwise it starts PangleInitLambda on the IO dispatcher. A bidding
 * token is offered only after a successful init. The three URL methods fill the auction macros in
 * win, loss and billing notice URLs with the given price.
 */
package app.ads;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PangleBidding extends AdAdapter {
    public int attempts;

    @Override
    public void init(AdAdapter.Listener listener) {
        if (PAGSdk.isInitSuccess()) {
            listener.owner.reportInit(true, "");
        } else {
            // The job is launched in GlobalScope, so it is tied to no lifecycle, and reporting the
            // init result is left to PangleInitLambda.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PangleInitLambda(listener, this, null));
        }
    }

    @Override
    public String getBiddingToken() {
        return PAGSdk.isInitSuccess() ? PAGSdk.getBiddingToken() : null;
    }

    @Override
    @NotNull
    public String fillWinUrl(double price, String url) {
        String priceText = String.valueOf(price);
        // Example: price 1.5 turns ${AUCTION_PRICE}, ${MIN_BID_TO_WIN} and ${AUCTION_BID_TO_WIN}
        // into "1.5" and ${AUCTION_LOSS} into "0". Matching is case-sensitive.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(url, "${AUCTION_PRICE}", priceText, false), "${MIN_BID_TO_WIN}", priceText, false), "${AUCTION_LOSS}", "0", false), "${AUCTION_BID_TO_WIN}", priceText, false);
    }

    @Override
    @NotNull
    public String fillLossUrl(String url, double lossPrice, BidLossReason reason) {
        String lossCode;
        // A null URL gives "". fillWinUrl and fillBillUrl have no such check.
        if (url == null) {
            return "";
        }
        // Losing to a higher bidder gives loss code 102 and an internal loss gives 9. Any other
        // reason, including null, gives 2.
        if (reason == BidLossReason.LOST_TO_HIGHER_BIDDER) {
            lossCode = "102";
        } else if (reason == BidLossReason.INTERNAL) {
            lossCode = "9";
        } else {
            lossCode = "2";
        }
        String priceText = String.valueOf(lossPrice);
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(url, "${AUCTION_PRICE}", priceText, false), "${MIN_BID_TO_WIN}", priceText, false), "${AUCTION_LOSS}", lossCode, false), "${AUCTION_BID_TO_WIN}", priceText, false);
    }

    @Override
    @NotNull
    public String fillBillUrl(double price, String url) {
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(url, "${AUCTION_PRICE}", String.valueOf(price), false), "${MIN_BID_TO_WIN}", String.valueOf(price), false), "${AUCTION_LOSS}", "0", false), "${AUCTION_BID_TO_WIN}", String.valueOf(price), false);
    }
}
