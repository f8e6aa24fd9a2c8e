/*
 * Reports bidding outcomes for a PAG client-bidding ad. A win always sends a price of 0.0, and a
 * loss sends the winner's price and network name with a reason code.
 */
package app.ads;

import app.model.AdSourceNames;
import app.model.AdItem;

import app.model.AdItem;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;

final public class BiddingResultReporter implements BidOutcomeListener {
    public final PAGClientBidding bidAd;

    public BiddingResultReporter(PAGClientBidding pagNativeAd) {
        this.bidAd = pagNativeAd;
    }

    @Override
    public void reportWin(AdItem adInfo) {
        this.bidAd.win((Double) 0.0D);
    }

    @Override
    public void reportLoss(AdItem adInfo, AdItem winnerInfo, BidLossReason adLossReason) {
        // BID_WIN_NOT_SHOW maps to 2, INTERNAL and TIMEOUT map to 1, and any other reason maps to
        // 102.
        String reasonCode = (adLossReason == BidLossReason.BID_WIN_NOT_SHOW) ? "2" : ((adLossReason == BidLossReason.INTERNAL || adLossReason == BidLossReason.TIMEOUT) ? "1" : "102");
        PAGClientBidding bidding = this.bidAd;
        if (winnerInfo != null) {
            Double price = winnerInfo.price;
            int networkType = winnerInfo.platform;
            String adNetworkName = AdSourceNames.nameOf(networkType);

            // Platforms 4 and 11 replace the looked-up name with fixed short names.
            if (networkType == 4) {
                adNetworkName = "admob";
            } else if (networkType == 11) {
                adNetworkName = "fan";
            }
            bidding.loss(price, reasonCode, adNetworkName);
            return;
        }
        // With no winner known, the loss carries price 0.0 and an empty network name.
        bidding.loss(0.0D, reasonCode, "");
    }
}
