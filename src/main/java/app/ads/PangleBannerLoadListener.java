/*
 * Handles a Pangle banner load for a PagBannerAdapter. Errors pass through to reportError. A
 * successful load reads the price from the ad's extra info, applies it and prices the AdItem when
 * it is positive, then stores the banner, sets status 6 and notifies.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import app.model.AdItem;

public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {
    public final PagBannerAdapter listener;
    public final AdItem adRequest;

    public PangleBannerLoadListener(String operationId, PagBannerAdapter listener, AdItem adInfo) {
        this.listener = listener;
        this.adRequest = adInfo;
    }

    @Override
    public final void onError(int code, String message) {
        this.listener.reportError(code, message);
    }

    @Override
    public final void onAdLoaded(PAGBannerAd pAGBannerAd) {
        PagBannerAdapter adapter = this.listener;
        // The price comes from the "price" extra. A missing or non-Double value counts as 0.
        if (pAGBannerAd != null && pAGBannerAd.getMediaExtraInfo() != null) {
            double doubleValue = 0.0d;
            Double d = 0.0d;
            try {
                // The cast throws for a non-Double such as an Integer, and the catch swallows it,
                // leaving d at 0.0; a missing key gives null, leaving doubleValue at 0.
                d = (Double) pAGBannerAd.getMediaExtraInfo().get("price");
            } catch (Exception unused) {
            }
            if (d != null) {
                doubleValue = d;
            }
            // Prices below 1e-10 are not applied and leave adInfo.priceInfo unchanged.
            if (!(doubleValue < 1.0E-10d)) {
                // For a price of 0.5, applyPrice(0.5) runs and the item gets a PriceInfo of 0.5
                // whose BiddingResultReporter wraps this banner.
                adapter.applyPrice(doubleValue);
                AdItem adInfo = this.adRequest;
                if (adInfo != null) {
                    adInfo.priceInfo = new PriceInfo(doubleValue, "", new BiddingResultReporter(pAGBannerAd));
                }
            }
        }
        // The banner is stored, status set to 6 and loading reported even with a null ad or no
        // price.
        adapter.bannerAd = pAGBannerAd;
        adapter.setStatus(6);
        adapter.notifyLoaded();
    }
}
