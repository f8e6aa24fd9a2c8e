// Stand-in for TradPlus's com.tradplus.ads.base.adapter.TPLoadAdapterListener.
package com.tradplus.ads.base.adapter;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBaseAdapter adapter);
}
