// Stand-in for a Unity Ads internal: called members only, no behaviour.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager biddingBaseManager, BiddingSignals biddingSignals) {
    }
    public static void b(BiddingBaseManager biddingBaseManager, String string) {
    }
    public static void c(BiddingBaseManager biddingBaseManager) {
    }
}
