package app.ads;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import org.jetbrains.annotations.NotNull;

public final class PangleBidding extends AdAdapter {
    public int attempts;

    @Override
    public void init(AdAdapter.Listener context) {
        // If the SDK is already initialized, success is reported at once with no init coroutine.
        if (PAGSdk.isInitSuccess()) {
            context.outer.reportInit(true, "");
        } else {
            q5.g_2.b(q5.n0_2.n, q5.Z_2.b, null, new PangleInitLambda(context, this, null), 2);
        }
    }

    @Override
    public String getBiddingToken() {
        // A token exists only after a successful init; otherwise the result is null.
        return PAGSdk.isInitSuccess() ? PAGSdk.getBiddingToken() : null;
    }

    @Override
    @NotNull
    public String fillWinUrl(double price, String waterfallResponse) {
        // The price fills AUCTION_PRICE, MIN_BID_TO_WIN and AUCTION_BID_TO_WIN, and AUCTION_LOSS
        // becomes "0". For example, 1.5 gives "1.5" in all three.
        String priceText = String.valueOf(price);
        return kotlin.text.q_2.l(kotlin.text.q_2.l(kotlin.text.q_2.l(kotlin.text.q_2.l(waterfallResponse, "${AUCTION_PRICE}", priceText), "${MIN_BID_TO_WIN}", priceText), "${AUCTION_LOSS}", "0"), "${AUCTION_BID_TO_WIN}", priceText);
    }

    @Override
    @NotNull
    public String fillLossUrl(String waterfallResponse, double lossPrice, BidLossReason reason) {
        String str;
        // A null response gives "". fillWinUrl and fillBillUrl have no such check.
        if (waterfallResponse == null) {
            return "";
        }
        // Loss codes: 102 for a higher bidder, 9 for internal, 2 for any other reason.
        if (reason == BidLossReason.LOST_TO_HIGHER_BIDDER) {
            str = "102";
        } else if (reason == BidLossReason.INTERNAL) {
            str = "9";
        } else {
            str = "2";
        }
        String priceText = String.valueOf(lossPrice);
        return kotlin.text.q_2.l(kotlin.text.q_2.l(kotlin.text.q_2.l(kotlin.text.q_2.l(waterfallResponse, "${AUCTION_PRICE}", priceText), "${MIN_BID_TO_WIN}", priceText), "${AUCTION_LOSS}", str), "${AUCTION_BID_TO_WIN}", priceText);
    }

    @Override
    @NotNull
    public String fillBillUrl(double price, String waterfallResponse) {
        return kotlin.text.q_2.l(kotlin.text.q_2.l(kotlin.text.q_2.l(kotlin.text.q_2.l(waterfallResponse, "${AUCTION_PRICE}", String.valueOf(price)), "${MIN_BID_TO_WIN}", String.valueOf(price)), "${AUCTION_LOSS}", "0"), "${AUCTION_BID_TO_WIN}", String.valueOf(price));
    }
}
