// Stand-in for TradPlus's com.tradplus.ads.open.LoadAdEveryLayerListener.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    void onAdAllLoaded(boolean allLoaded);

    void oneLayerLoadFailed(TPAdError error, TPAdInfo info);

    void oneLayerLoaded(TPAdInfo info);

    void onAdStartLoad(String placementId);

    void oneLayerLoadStart(TPAdInfo info);

    default void onBiddingStart(TPAdInfo info) {
    }

    void onBiddingEnd(TPAdInfo info, TPAdError error);

    void onAdIsLoading(String placementId);
}
