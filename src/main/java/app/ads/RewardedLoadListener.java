/*
 * Handles the result of a rewarded ad load. On success it reads an optional price from the ad's
 * media extras, reports that price and attaches it to the AdItem, then stores the ad on the
 * adapter and reports impression stage 6 and readiness. On error it forwards the code and message
 * to the adapter.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import java.util.Map;

import app.model.AdItem;

public final class RewardedLoadListener implements PAGRewardedAdLoadListener {

    public final AdItem adInfo;
    public final PangleRewardAdapter adapter;

    public RewardedLoadListener(String adUnitId, PangleRewardAdapter adapter, AdItem adInfo) {
        this.adapter = adapter;
        this.adInfo = adInfo;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        PAGRewardedAd adLoaded = (PAGRewardedAd) ad;
        PangleRewardAdapter rewardAdapter = this.adapter;
        // getClass() has no effect beyond throwing NullPointerException early if the adapter is
        // null.
        rewardAdapter.getClass();
        if (adLoaded != null && adLoaded.getMediaExtraInfo() != null) {
            Double doubleValue = 0.0d;
            try {
                Map<String, Object> mediaExtraInfo = adLoaded.getMediaExtraInfo();
                // A price stored as a non-Double makes this cast throw ClassCastException, which
                // the catch below turns into 0.0.
                Double d = mediaExtraInfo != null ? (Double) mediaExtraInfo.get("price") : null;
                if (d instanceof Double) {
                    doubleValue = d;
                }
            } catch (Exception e) {
                doubleValue = 0.0d;
            }
            // Prices below 1e-10, including the 0.0 fallback, are neither reported nor attached to
            // the item.
            if (!(doubleValue.doubleValue() < 1.0E-10d)) {
                rewardAdapter.reportPrice(doubleValue.doubleValue());
                AdItem adInfo = this.adInfo;
                if (adInfo != null) {
                    adInfo.priceInfo = new PriceInfo(doubleValue.doubleValue(), "", new RewardedBidListener(adLoaded));
                }
            }
        }
        // These lines also run for a null ad or an ad without extras, so readiness is then
        // reported with no price.
        rewardAdapter.rewardedAd = adLoaded;
        rewardAdapter.reportImpression(6);
        rewardAdapter.reportReady();
    }


    @Override
    public final void onError(int code, String message) {
        adapter.reportError(code, message);
    }
}
