// Stand-in for TradPlus's com.tradplus.ads.base.bean.TPBaseAd: the network ad a layer filled.
package com.tradplus.ads.base.bean;

public class TPBaseAd {
    public Object getNetworkObj() {
        return this;
    }
}
