// Stand-in for TradPlus's com.tradplus.ads.base.bean.TPAdInfo: the facts of a filled layer.
package com.tradplus.ads.base.bean;

import com.tradplus.ads.base.network.response.ConfigResponse;

public class TPAdInfo {
    public String tpAdUnitId = "";
    public String adNetworkId = "";
    public String adSourceId = "";
    public boolean isBiddingNetwork;
    public String ecpm = "0";
    public String ecpmExact = "0";

    public TPAdInfo() {
    }

    public TPAdInfo(String placementId, ConfigResponse.WaterfallBean bean, long loadTime, String extra, boolean success) {
        this.tpAdUnitId = placementId;
        if (bean != null) {
            this.adNetworkId = bean.id;
            this.adSourceId = bean.adsourcePlacementId;
        }
    }
}
