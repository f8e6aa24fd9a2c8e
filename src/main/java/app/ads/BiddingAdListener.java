/*
 * Turns TradPlus bidding and layer-load events into reports on a TradPlusSplashAdapter. Each
 * report is tagged with the adapter's requestId as it stands when the event arrives. Network ids
 * come in as strings and are parsed to int, and ECPM is parsed to double. Events with null info
 * report nothing.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class BiddingAdListener extends EmptyLoadAdListener {

    public final TradPlusSplashAdapter splashAd;

    /**
     * placementId and key are not kept. Every report uses the key held by the TradPlusSplashAdapter.
     */
    public BiddingAdListener(String placementId, TradPlusSplashAdapter splashAd, String key) {
        this.splashAd = splashAd;
    }

    @Override
    public final void onBiddingEnd(TPAdInfo info, TPAdError error) {
        super.onBiddingEnd(info, error);
        // Success needs a non-null error whose code is 0. A null error, or any other code, goes to
        // the failure branch.
        if (error != null && error.getErrorCode() == 0) {
            if (info != null) {
                // parseDouble and parseInt throw NumberFormatException on text that isn't a
                // number, and nothing here catches it.
                double ecpm = Double.parseDouble(info.ecpm);
                String adSourceId = info.adSourceId;
                int networkId = Integer.parseInt(info.adNetworkId);
                String key = splashAd.requestId;
                splashAd.reportBidSuccess(adSourceId, key, ecpm, networkId);
            }
        } else if (info != null) {
            String adSourceId = info.adSourceId;
            int networkId = Integer.parseInt(info.adNetworkId);
            String key = splashAd.requestId;
            splashAd.reportBidFailure(adSourceId, networkId, key);
        }
    }

    @Override
    public final void onBiddingStart(TPAdInfo info) {
        if (info != null) {
            String adSourceId = info.adSourceId;
            int networkId = Integer.parseInt(info.adNetworkId);
                        String key = splashAd.requestId;
            splashAd.reportBidStart(networkId, adSourceId, key);
        }
    }

    @Override
    public final void oneLayerLoadStart(TPAdInfo info) {
        if (info != null) {
            boolean isBiddingNetwork = info.isBiddingNetwork;
            String adSourceId = info.adSourceId;
            int networkId = Integer.parseInt(info.adNetworkId);
                        String key = splashAd.requestId;
            splashAd.reportLayerLoadStart(adSourceId, networkId, key, isBiddingNetwork);
        }
    }
}
