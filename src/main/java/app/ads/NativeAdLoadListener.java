/*
 * Pangle native load listener that turns load results into adapter reports. For a loaded ad with a
 * positive price in its media extra map, it reports the price and attaches PriceInfo with a
 * BiddingResultReporter to the item. It then reports impression and ready; errors and a null ad
 * become reportError calls.
 */
package app.ads;

import app.model.AdItem;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

public final class NativeAdLoadListener implements PAGNativeAdLoadListener {
    public final PangleNativeAdapter adapter;
    public final AdItem adInfo;

    public NativeAdLoadListener(final String adUnitId, final PangleNativeAdapter adapter, final AdItem adInfo) {
        this.adapter = adapter;
        this.adInfo = adInfo;
    }

    @Override
    public final void onAdLoaded(final PAGNativeAd pagNativeAd) {
        final PangleNativeAdapter adapter = this.adapter;
        adapter.getClass();
        if (pagNativeAd != null && pagNativeAd.getMediaExtraInfo() != null) {
            double doubleValue = 0.0;
            Double price;
            try {
                // A missing key gives null, and a non-Double value throws ClassCastException,
                // which is caught; both leave the price at 0.0.
                price = (Double) pagNativeAd.getMediaExtraInfo().get("price");
            }
            catch (final Exception ex) {
                price = null;
            }
            if (price != null) {
                doubleValue = price;
            }
            // Prices below 1e-10, including 0.0 and negatives, count as no price: nothing is
            // reported or attached, but the ad still goes on to ready.
            if (!(doubleValue < 1.0E-10)) {
                adapter.reportPrice(doubleValue);
                final AdItem adInfo = this.adInfo;
                if (adInfo != null) {
                    adInfo.priceInfo = new PriceInfo(doubleValue, "", new BiddingResultReporter(pagNativeAd));
                }
            }
        }
        // The price block above already skipped a null ad; only here is it turned into an error.
        if (pagNativeAd == null) {
            adapter.reportError(-1, "feedAdListener loaded success .but ad no fill ");
            return;
        }
        adapter.reportImpression(6);
        adapter.reportReady();
    }

    @Override
    public final void onError(final int code, final String message) {
        this.adapter.reportError(code, message);
    }
}
