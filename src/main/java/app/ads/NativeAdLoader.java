package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The AdMob native ad's load state that AdLoadListener and NativeAdPaidListener fill: the ad, its
 * source, the floor asked and the price set. The native controller that would create and show it
 * (StandardAdController) is still missing, so the loaded report ends in rateLimiter.
 */
public class NativeAdLoader {
    public NativeAd nativeAd;
    public String adSourceId = "";
    public final PriceExtractor priceExtractor = new PriceExtractor();
    public double floorPrice;
    public double revenueLevel;
    public double price;
    public String placementName = "";
    public String sceneName = "";
    public final LoadReport rateLimiter = new LoadReport();
    public BidPrice paid;

    public void setPrice(double price) {
        this.price = price;
    }

    public void onPaid(BidPrice paid) {
        this.paid = paid;
    }

    /** The last load reported: the unit and the final price. */
    public static final class LoadReport {
        public String unitId;
        public double price;

        public void reportLoaded(String unitId, String placementName, NativeAd nativeAd, String adSourceId, String sceneName, double price, NativeAdLoader loader) {
            this.unitId = unitId;
            this.price = price;
        }
    }
}
