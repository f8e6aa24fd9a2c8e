// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tradplus.ads.mgr;

import android.view.ViewGroup;

public class AdShareMgr {
    public static void c(AdShareMgr adShareMgr, ViewGroup viewGroup) {
    }
    public static void b(AdShareMgr adShareMgr) {
    }
}
