// Stand-in for TopOn's AdMob AdmobATSplashAdapter adapter: its unit group info.
package com.anythink.network.admob;

import com.anythink.core.common.h.bt;

public class AdmobATSplashAdapter {
    private final bt unitGroupInfo = new bt();

    public bt getUnitGroupInfo() {
        return unitGroupInfo;
    }
}
