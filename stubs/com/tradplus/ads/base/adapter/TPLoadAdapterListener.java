// Stand-in for the TradPlus SDK's listener that hears whether a custom adapter's load succeeded.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBaseAd baseAd);

    void loadAdapterLoadFailed(TPError error);
}
