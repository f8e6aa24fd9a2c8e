/*
 * A null ad is ignored. Otherwise the price and network are handed to the holder through
 * reportPrepared as one BidPrice.
 */
package revenue;

import app.ads.BidPrice;
import app.ads.MaxAdEcpmMapper;
import app.ads.MaxNativeAdAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/** The MAX native ad's revenue: the paid price (revenue per mille) and the network that filled it. */
public final class MaxNativeRevenueListener implements MaxAdRevenueListener {
    public final MaxNativeAdAdapter holder;

    public MaxNativeRevenueListener(MaxNativeAdAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (ad != null) {
            // getRevenue is per impression, so multiplying by 1000 gives revenue per mille: 0.002
            // becomes 2.0.
            holder.reportPrepared(new BidPrice(ad.getRevenue() * 1000.0d, MaxAdEcpmMapper.mapNetworkToFirmId(ad)));
        }
    }
}
