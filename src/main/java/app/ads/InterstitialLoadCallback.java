/*
 * Receives an AdMob interstitial load result and settles its price. On failure it records a
 * positive bid as a loss and reports the error. On success it stores the ad and its source id,
 * extracts a price from the response, and chooses the reported price from the bid and that eCPM.
 * It then hands the ad to the adapter's loadGate.
 */
package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdMobInterstitialAdapter wrapper;

    public final String adUnitId;

    public InterstitialLoadCallback(AdMobInterstitialAdapter wrapper, String adUnitId) {
        super();
        this.wrapper = wrapper;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        AdMobInterstitialAdapter wrapper = this.wrapper;
        double bidPrice = wrapper.bidPrice;
        // A bid counts as present only above 1e-9. On failure such a bid is recorded with
        // addLossPrice, while 0.0 and negative bids record nothing.
        if (bidPrice > 1.0E-9d) {
            UnitPriceStats.addLossPrice(bidPrice, this.adUnitId);
        }
        wrapper.reportError(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        double price;
        AdMobInterstitialAdapter wrapper = this.wrapper;
        wrapper.interstitialAd = ad;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        if (ad == null || (responseInfo = ad.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        // A missing response, adapter info or source id becomes an empty string, so the extractor
        // and loadGate get a non-null id.
        wrapper.adSourceId = adSourceId;
        ResponseInfo responseInfo2 = ad.getResponseInfo();
        PriceExtractor priceExtractor = wrapper.priceExtractor;
        String adUnitId = this.adUnitId;
        priceExtractor.extractPrice(adUnitId, adSourceId, responseInfo2);
        Double extractedPrice = priceExtractor.price;
        // A price extracted from the response wins; otherwise the cached eCPM for the unit is
        // used.
        double ecpm = extractedPrice != null ? extractedPrice.doubleValue() : EcpmCache.getEcpm(adUnitId);
        // With a bid, the larger of the bid and the eCPM is reported and passed on, and a tie
        // reports the eCPM. For example, bid 2.5 with eCPM 1.8 gives 2.5, and bid 1.0 with eCPM
        // 1.8 gives 1.8. revenue comes from the bid alone.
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
            // Without a bid, a positive eCPM is reported. Otherwise nothing is reported and 0.0
            // goes to loadAd, and this includes a negative eCPM.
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
