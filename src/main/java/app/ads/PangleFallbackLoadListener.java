/*
 * Turns a loaded Pangle interstitial into the adapter's current ad and, when the ad carries a
 * positive price, into a price report and the item's price info. Errors go to the adapter
 * unchanged. Readiness is reported only after any price, so the adapter already knows the price by
 * the time it is ready.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import app.model.AdItem;

/**
 * Loads a Pangle interstitial for client-side bidding: the loaded ad's price (its media extra
 * info) prices the item, whose win or loss notice then goes to the ad.
 */
public final class PangleFallbackLoadListener implements PAGInterstitialAdLoadListener {
    public final String adId;
    public final PangleInterstitialAdapter owner;
    public final AdItem adInfo;

    public PangleFallbackLoadListener(String adId, PangleInterstitialAdapter owner, AdItem adInfo) {
        this.adId = adId;
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public void onError(int code, String message) {
        owner.reportError(code, message);
    }

    @Override
    public void onAdLoaded(Object obj) {
        PAGInterstitialAd ad = (PAGInterstitialAd) obj;
        owner.interstitialAd = ad;
        Object price = ad.getMediaExtraInfo().get("price");
        // A missing price, or one that is not a Number, counts as 0.0 and so skips the price
        // steps. For example, the string "2.5" gives 0.0, while the number 2.5 passes.
        double value = price instanceof Number ? ((Number) price).doubleValue() : 0.0d;
        if (value > 1.0E-10d) {
            owner.reportPrice(value);
            // Without an item, only the adapter learns the price and no bidding reporter is built.
            if (adInfo != null) {
                adInfo.priceInfo = new PriceInfo(value, "", new BiddingResultReporter(ad));
            }
        }
        owner.reportProgress(6);
        owner.reportReady();
    }
}
