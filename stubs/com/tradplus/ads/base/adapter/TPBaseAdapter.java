// Stand-in for the TradPlus SDK's base of custom network adapters: the host creates a subclass by
// class name, sets its load listener, asks it for a C2S bid and loads the winner; no auction is
// rebuilt.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {
    public TPLoadAdapterListener mLoadAdapterListener;

    public interface OnC2STokenListener {
        void onC2SBiddingResult(double price);

        void onC2SBiddingFailed(String code, String message);
    }

    public boolean isReady() {
        return false;
    }

    public abstract void clean();

    public void getC2SBidding(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra, OnC2STokenListener listener) {
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> localExtra, Map<String, String> serverExtra);

    public void setLossNotifications(String auctionPrice, String auctionPriceCny, String lossReason) {
    }

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();
}
