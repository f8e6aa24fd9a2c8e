/*
 * Translates TradPlus bidding callbacks into calls on the listener held by a BiddingHolder,
 * tagging each call with the holder's placement. Bid start and single-layer load start are
 * forwarded directly. Bid end becomes onBid with the parsed eCPM when the error code is zero, and
 * onNamed otherwise. Every event that arrives with null ad info is dropped.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Tradplus 竞价监听回调实现。
 * 含：开始竞价、结束竞价（成功/失败）、单层加载开始等事件。
 */
public final class TradplusBiddingListener extends EmptyLoadAdListener {
    public final BiddingHolder holder;

    public TradplusBiddingListener(String placementId, BiddingHolder biddingHolder, String adapterClass) {
        this.holder = biddingHolder;
    }

    @Override
    public final void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        super.onBiddingEnd(tpAdInfo, tpAdError);
        BiddingHolder biddingHolder = holder;
        // A null error counts as failure here; only an error object whose code is 0 routes the
        // event to onBid.
        if (tpAdError == null || tpAdError.getErrorCode() != 0) {
            if (tpAdInfo != null) {
                String adSourceId = tpAdInfo.adSourceId;
                // adNetworkId and ecpm arrive as strings and are parsed here, so a non-numeric
                // value throws NumberFormatException out of the callback.
                int networkId = Integer.parseInt(tpAdInfo.adNetworkId);
                String placement = biddingHolder.placement;
                biddingHolder.listener.onNamed(adSourceId, networkId, placement);
            }
        } else if (tpAdInfo != null) {
            double ecpm = Double.parseDouble(tpAdInfo.ecpm);
            String adSourceId = tpAdInfo.adSourceId;
            int networkId = Integer.parseInt(tpAdInfo.adNetworkId);
            String placement = biddingHolder.placement;
            // The argument order differs between listener methods: onBid takes the placement
            // before the eCPM and the network id last.
            biddingHolder.listener.onBid(adSourceId, placement, ecpm, networkId);
        }
    }

    @Override
    public final void onBiddingStart(TPAdInfo tpAdInfo) {
        if (tpAdInfo != null) {
            String adSourceId = tpAdInfo.adSourceId;
            int networkId = Integer.parseInt(tpAdInfo.adNetworkId);
            BiddingHolder biddingHolder = holder;
            String placement = biddingHolder.placement;
            biddingHolder.listener.onBidInfo(networkId, adSourceId, placement);
        }
    }

    @Override
    public final void oneLayerLoadStart(TPAdInfo tpAdInfo) {
        if (tpAdInfo != null) {
            // The bidding flag is passed through unchanged as the listener's last argument.
            boolean isBiddingNetwork = tpAdInfo.isBiddingNetwork;
            String adSourceId = tpAdInfo.adSourceId;
            int networkId = Integer.parseInt(tpAdInfo.adNetworkId);
            BiddingHolder biddingHolder = holder;
            String placement = biddingHolder.placement;
            biddingHolder.listener.onIgnored(adSourceId, networkId, placement, isBiddingNetwork);
        }
    }
}
