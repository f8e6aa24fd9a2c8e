package app.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;

/**
 * Receives the interstitial load result for one unit and records price statistics under that unit
 * id before the wrapper reports anything.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdWrapper2 wrapper;

    public final String adUnitId;

    public InterstitialLoadCallback(InterstitialAdWrapper2 interstitialAdWrapper2, String str) {
        super();
        this.wrapper = interstitialAdWrapper2;
        this.adUnitId = str;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        InterstitialAdWrapper2 interstitialAdWrapper2 = this.wrapper;
        double bidPrice = interstitialAdWrapper2.bidPrice;
        // A bid counts as present only above 1e-9. On failure such a bid is recorded with
        // addLossPrice, while 0.0 and negative bids record nothing.
        if (bidPrice > 1.0E-9d) {
            HashMap stats = AdStatsStore2.stats;
            AdStatsStore2.addLossPrice(bidPrice, this.adUnitId);
        }
        interstitialAdWrapper2.reportError(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd t) {
        double roundDownPrice;
        InterstitialAdWrapper2 interstitialAdWrapper2 = this.wrapper;
        interstitialAdWrapper2.interstitialAd = t;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        // If any link in the response chain is missing, adSourceId becomes "" and the wrapper
        // never holds null.
        if (t == null || (responseInfo = t.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        interstitialAdWrapper2.adSourceId = adSourceId;
        ResponseInfo responseInfo2 = t.getResponseInfo();
        PriceExtractor priceExtractor = interstitialAdWrapper2.priceExtractor;
        String adUnitId = this.adUnitId;
        priceExtractor.extractPrice(adUnitId, adSourceId, responseInfo2);
        Double d2 = priceExtractor.price;
        // A price taken from the response takes precedence. Without one, the cached eCPM for the
        // unit is used.
        double ecpm = d2 != null ? d2.doubleValue() : EcpmCache.getEcpm(adUnitId);
        // With a bid, revenue is always the rounded-down bid, and the reported price is the larger
        // of bid and eCPM. For example, bid 1.2 and eCPM 3.0 report 3.0. Equal values take the
        // eCPM branch.
        if (interstitialAdWrapper2.bidPrice > 1.0E-9d) {
            AdStatsStore2.addWinPrice(interstitialAdWrapper2.bidPrice, adUnitId);
            interstitialAdWrapper2.revenue = AdAnalytics.roundDownPrice(interstitialAdWrapper2.bidPrice);
            if (interstitialAdWrapper2.bidPrice > ecpm) {
                interstitialAdWrapper2.reportPrice(interstitialAdWrapper2.bidPrice);
                roundDownPrice = interstitialAdWrapper2.bidPrice;
            } else {
                interstitialAdWrapper2.reportPrice(ecpm);
                roundDownPrice = ecpm;
            }
        } else {
            // Without a bid, an eCPM at or below 1e-9 is not reported at all and is logged as 0.0.
            if (ecpm > 1.0E-9d) {
                interstitialAdWrapper2.reportPrice(ecpm);
            } else {
                ecpm = 0.0d;
            }
            roundDownPrice = ecpm;
        }
        interstitialAdWrapper2.loadGate.loadAd(adUnitId, interstitialAdWrapper2.placementId, t, interstitialAdWrapper2.adSourceId, interstitialAdWrapper2.responseTag, roundDownPrice, interstitialAdWrapper2);
    }
}
