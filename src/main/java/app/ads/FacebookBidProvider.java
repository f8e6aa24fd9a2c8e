/*
 * Starts the Audience Network SDK and reports the result through SdkCallbackAdapter. Supplies the
 * bidder token. Builds each bid notice as the ads base URL's /dbid/notice path, with kind, price
 * and the raw bid response as query parameters, plus the reason for losses.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import appcore.AppContext;

/**
 * The registry entry of Meta Audience Network (networks 11, 60 and 99): its SDK start, its bidder
 * token, and the win, loss and billing notices of its server-side bids, sent to the ads server.
 */
public final class FacebookBidProvider extends AdAdapter {

    @Override
    public void init(AdAdapter.Listener listener) {
        Context context = AppContext.getContext();
        // Without a context the failure is reported at once and the SDK is not started.
        if (context == null) {
            listener.onInitFail("init fail: context is null");
            return;
        }
        AudienceNetworkAds.buildInitSettings(context).withInitListener(new SdkCallbackAdapter(listener)).initialize();
    }

    @Override
    public String getBiddingToken() {
        Context context = AppContext.getContext();
        // Null when there is no context.
        return context == null ? null : BidderTokenProvider.getBidderToken(context);
    }

    @Override
    public String fillWinUrl(double price, String response) {
        // Doubles are appended as Java prints them, so 1.5 becomes price=1.5; the response is
        // appended as given.
        return noticeUrl("win") + "&price=" + price + "&bid=" + response;
    }

    @Override
    public String fillLossUrl(String response, double price, BidLossReason reason) {
        return noticeUrl("loss") + "&price=" + price + "&reason=" + reason + "&bid=" + response;
    }

    @Override
    public String fillBillUrl(double price, String response) {
        return noticeUrl("bill") + "&price=" + price + "&bid=" + response;
    }

    private static String noticeUrl(String kind) {
        String base = AdConfigHolder.baseUrl;
        // Drops one trailing slash so the join puts a single slash before dbid.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/dbid/notice?kind=" + kind;
    }
}
