// Stand-in for the TopOn (AnyThink) SDK's base of custom network adapters: the host creates a
// subclass by class name, asks it for a C2S bid and reads its getters; no auction is rebuilt.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }

    public abstract void destory();

    public boolean isAdReady() {
        return false;
    }

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkPlacementId();

    public Map<String, Object> getNetworkInfoMap() {
        return null;
    }
}
