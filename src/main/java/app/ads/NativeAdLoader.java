/*
 * Carries one AdMob native ad with its source, floor and naming fields, and forwards prices to
 * AdEventReporter: setPrice goes to reportPrice and onPaid goes to reportBidPrice. The load gate
 * is built once, for the given source and the native type.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The AdMob native ad that AdLoadListener and NativeAdPaidListener fill: the ad, its source and
 * the floor asked. Like the other AdMob wrappers it reports its price and paid revenue to its
 * callback and hands the loaded ad to its load gate. No native controller creates it
 * yet.
 */
public class NativeAdLoader extends AdEventReporter {
    public NativeAd nativeAd;
    public String adSourceId = "";
    /**
     * Created once per loader and never replaced, since the field is final.
     */
    public final PriceExtractor priceExtractor = new PriceExtractor();
    public double floorPrice;
    public double revenueLevel;
    public String placementName = "";
    public String sceneName = "";
    public final AdLoadGate loadGate;

    public NativeAdLoader(AdCallback callback, int adSource) {
        super(callback);
        this.loadGate = new AdLoadGate(adSource, AdType.TYPE_NATIVE);
    }

    public void setPrice(double price) {
        reportPrice(price);
    }

    public void onPaid(BidPrice paid) {
        reportBidPrice(paid);
    }
}
