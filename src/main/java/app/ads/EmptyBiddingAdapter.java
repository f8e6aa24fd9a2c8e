package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter with no bidding. The token is always null, and every win, loss and bill URL is the empty
 * string.
 */
public final class EmptyBiddingAdapter extends AdAdapter {
    @Override
    public void init(AdAdapter.Listener context) {
        // Init work runs in the launched MobileAdsInitLambda, so this method may return before the
        // listener hears back.
        q5.g_2.b(q5.n0_2.n, q5.Z_2.b, null, new MobileAdsInitLambda(context, null), 2);
    }

    @Override
    public String getBiddingToken() {
        return null;
    }

    @Override
    @NotNull
    public String fillWinUrl(double price, String waterfallResponse) {
        return "";
    }

    @Override
    @NotNull
    public String fillLossUrl(String waterfallResponse, double lossPrice, BidLossReason reason) {
        return "";
    }

    @Override
    @NotNull
    public String fillBillUrl(double price, String waterfallResponse) {
        return "";
    }
}
