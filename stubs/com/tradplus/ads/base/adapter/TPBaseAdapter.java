// Stand-in for TradPlus's com.tradplus.ads.base.adapter.TPBaseAdapter: the base of a custom
// network adapter the SDK loads.
package com.tradplus.ads.base.adapter;

public abstract class TPBaseAdapter {
    public TPLoadAdapterListener mLoadAdapterListener;

    public interface OnC2STokenListener {
        void onC2SBiddingResult(double price);

        void onC2SBiddingFailed(String code, String message);
    }
}
