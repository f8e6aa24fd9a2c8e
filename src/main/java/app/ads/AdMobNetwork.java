/*
 * Registers the AdMob network with the ad registry. init hands the listener to
 * MobileAdsInitLambda, launched on the IO dispatcher of the global scope, so the setup is not
 * bound to any caller's lifecycle. The bidding hooks ignore their price, response and reason
 * arguments.
 */
package app.ads;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * The AdMob network (4) in the registry, with no bidding. The token is always null, and every
 * win, loss and bill URL is the empty string.
 */
public final class AdMobNetwork extends AdAdapter {
    @Override
    public void init(AdAdapter.Listener context) {
        // Init work runs in the launched MobileAdsInitLambda, so this method may return before the
        // listener hears back.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MobileAdsInitLambda(context, null));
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
