/*
 * Serves as a bid outcome listener for an app-open ad and as an interaction listener for an
 * interstitial adapter. The target is held as Object and cast differently in each role, so an
 * instance must be built with the matching type. Any other type fails with a ClassCastException.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;

import app.model.AdItem;
import app.model.AdSourceNames;

public final class PangleAppOpenListener implements BidOutcomeListener, PAGInterstitialAdInteractionListener {

    public final Object target;

    public PangleAppOpenListener(Object obj) {
        this.target = obj;
    }

    /**
     * A win is always reported at price 0.0, whatever the item holds.
     */
    @Override // app.ads.BidOutcomeListener
    public final void reportWin(AdItem info) {
        ((PAGAppOpenAd) this.target).win(0.0);
    }

    @Override // app.ads.BidOutcomeListener
    public final void reportLoss(AdItem own, AdItem winner, BidLossReason reason) {
        // Maps the loss reason to a code: BID_WIN_NOT_SHOW gives "2", INTERNAL or TIMEOUT gives
        // "1", and any other reason gives "102". For example, a TIMEOUT loss to a winner with
        // platform 11 and price 1.5 calls loss(1.5, "1", "fan").
        String lossReason = reason == BidLossReason.BID_WIN_NOT_SHOW ? "2" : (reason == BidLossReason.INTERNAL || reason == BidLossReason.TIMEOUT) ? "1" : "102";
        PAGAppOpenAd ad = (PAGAppOpenAd) this.target;
        if (winner != null) {
            Double price = winner.price;
            int source = winner.platform;
            String bidderName = AdSourceNames.nameOf(source);
            // For platforms 4 and 11, the name from the lookup is replaced with a fixed bidder
            // name; other platforms keep it.
            switch (source) {
                case 4:
                    bidderName = "admob";
                    break;
                case 11:
                    bidderName = "fan";
                    break;
                default:
                    break;
            }
            ad.loss(price, lossReason, bidderName);
            return;
        }
        // With no winner, the loss is reported at price 0 with an empty bidder name.
        ad.loss(0.0, lossReason, "");
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public final void onAdShowed() {
        PangleInterstitialAdapter adapter = (PangleInterstitialAdapter) this.target;
        // The flag is cleared before reporting, so repeated show callbacks confirm the show once
        // only.
        if (adapter.awaitingShow) {
            adapter.awaitingShow = false;
            adapter.reportShowConfirmed();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public final void onAdClicked() {
        ((PangleInterstitialAdapter) this.target).handleClick();
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public final void onAdDismissed() {
        ((PangleInterstitialAdapter) this.target).handleDismiss(false);
    }
}
