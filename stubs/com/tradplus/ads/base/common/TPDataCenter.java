// Stand-in for a TradPlus internal (the network type listener) that R8 merged into
// PaidAndResultListener.
package com.tradplus.ads.base.common;

public class TPDataCenter {
    public interface OnTPNetworkTypeListener {
        void onResult(int type);
    }
}
