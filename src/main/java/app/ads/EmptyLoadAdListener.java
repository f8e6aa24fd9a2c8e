/*
 * No-op implementation of the TradPlus per-layer load listener, usable wherever a listener is
 * required but layer events can be ignored.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class EmptyLoadAdListener implements LoadAdEveryLayerListener {
    /**
     * Only this method and onBiddingEnd can be overridden by subclasses; every other callback is
     * final.
     */
    @Override
    public void oneLayerLoadStart(TPAdInfo tpAdInfo) {
    }

    @Override
    public final void onAdStartLoad(String placementId) {
    }

    @Override
    public final void onAdIsLoading(String placementId) {
    }

    @Override
    public final void oneLayerLoaded(TPAdInfo tpAdInfo) {
    }

    @Override
    public final void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo oldTpAdInfo) {
    }

    @Override
    public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        if (tpAdError != null) {
            tpAdError.getErrorCode();
        }
    }

    @Override
    public final void onAdAllLoaded(boolean b) {
    }
}
