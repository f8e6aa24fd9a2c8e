/*
 * For each paid event on an interstitial, a fresh PriceExtractor reads the ad's unit id and
 * response info. The ad value and the extractor are then combined into a revenue record that is
 * sent to the owner.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * 插屏付费事件监听，采价后转发给控制器上报。
 */
public final class InterstitialPaidListener implements OnPaidEventListener {
    public final InterstitialAd interstitialAd;
    public final AdEventReporter owner;

    public InterstitialPaidListener(AdEventReporter owner, InterstitialAd interstitialAd) {
        this.owner = owner;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // A new extractor is created for each event, so no state carries over between events.
        PriceExtractor extractor = new PriceExtractor();
        extractor.extractPrice("", interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo());
        owner.reportBidPrice(AdUtils.buildRevenue(adValue, extractor));
    }
}
