// Stand-in for TradPlus's NetworkSourceManager: a layer's price.
package com.tradplus.ads.base.common;

import com.tradplus.ads.base.network.response.ConfigResponse;

public final class NetworkSourceManager {
    public static double getNetworkValue(ConfigResponse.WaterfallBean bean) {
        return bean == null ? 0.0 : bean.ecpm;
    }
}
