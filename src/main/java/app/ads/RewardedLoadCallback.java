/*
 * Handles an AdMob rewarded load result and fixes the price passed on. A failed load records a bid
 * above 1e-9 as a loss, then reports AdMob's code and message. A successful load stores the ad and
 * source id, extracts a price from the response, and chooses between the bid and the eCPM before
 * handing the ad to loadGate.
 */
package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdWrapper wrapper;

    public final String adUnitId;

    public RewardedLoadCallback(RewardedAdWrapper wrapper, String adUnitId) {
        super();
        this.adUnitId = adUnitId;
        this.wrapper = wrapper;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        RewardedAdWrapper wrapper = this.wrapper;
        double bidPrice = wrapper.bidPrice;
        if (bidPrice > 1.0E-9d) {
            UnitPriceStats.addLossPrice(bidPrice, this.adUnitId);
        }
        wrapper.reportError(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        double price;
        RewardedAdWrapper wrapper = this.wrapper;
        wrapper.rewardedAd = ad;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        if (ad == null || (responseInfo = ad.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            // Any missing link in the response chain gives an empty source id rather than null.
            adSourceId = "";
        }
        wrapper.adSourceId = adSourceId;
        ResponseInfo responseInfo2 = ad.getResponseInfo();
        PriceExtractor priceExtractor = wrapper.priceExtractor;
        String adUnitId = this.adUnitId;
        priceExtractor.extractPrice(adUnitId, adSourceId, responseInfo2);
        Double extractedPrice = priceExtractor.price;
        // The extracted price is preferred; without one, the unit's cached eCPM stands in.
        double ecpm = extractedPrice != null ? extractedPrice.doubleValue() : EcpmCache.getEcpm(adUnitId);
        // When a bid exists, the higher of the bid and the eCPM is reported, with ties going to
        // the eCPM. For example, bid 3.0 with eCPM 2.0 reports 3.0. revenue is set from the bid
        // only.
        if (wrapper.bidPrice > 1.0E-9d) {
            UnitPriceStats.addWinPrice(wrapper.bidPrice, adUnitId);
            wrapper.revenue = AdAnalytics.roundDownPrice(wrapper.bidPrice);
            if (wrapper.bidPrice > ecpm) {
                wrapper.reportPrice(wrapper.bidPrice);
                price = wrapper.bidPrice;
            } else {
                wrapper.reportPrice(ecpm);
                price = ecpm;
            }
        } else {
            // With no bid, only a positive eCPM is reported. A zero or negative one passes 0.0 to
            // loadAd and reports nothing.
            if (ecpm > 1.0E-9d) {
                wrapper.reportPrice(ecpm);
            } else {
                ecpm = 0.0d;
            }
            price = ecpm;
        }
        wrapper.loadGate.loadAd(adUnitId, wrapper.placementId, ad, wrapper.adSourceId, wrapper.requestId, price, wrapper);
    }
}
