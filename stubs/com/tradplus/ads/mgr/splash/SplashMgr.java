// Stand-in for TradPlus's internal splash manager: p is its load listener, g its unit id (the
// fields that TradPlusSplashAdapter replaces by reflection).
package com.tradplus.ads.mgr.splash;

import com.tradplus.ads.core.track.LoadAdListener;

public class SplashMgr {
    LoadAdListener p;
    String g;

    public SplashMgr(String unitId, LoadAdListener listener) {
        this.g = unitId;
        this.p = listener;
    }

    public LoadAdListener loadListener() {
        return p;
    }
}
