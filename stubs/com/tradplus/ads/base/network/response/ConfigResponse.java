// Stand-in for TradPlus's config response: one waterfall layer (its network id and price).
package com.tradplus.ads.base.network.response;

public class ConfigResponse {
    public static class WaterfallBean {
        public String id = "";
        public String adsourcePlacementId = "";
        public double ecpm;
    }
}
