// Stand-in for a TradPlus internal (the data manager) that a merged role calls: keeps the network
// type.
package com.tradplus.ads.base.common;

public class TPDataManager {
    public int networkType;

    public static void a(TPDataManager manager, int type) {
        manager.networkType = type;
    }
}
