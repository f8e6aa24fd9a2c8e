// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.h_2;
import com.applovin.impl.mediation.ads.a_2.a_3;

public class MaxAdViewImpl {
    public static void k(MaxAdViewImpl maxAdViewImpl) {
    }

    public static void l(MaxAdViewImpl maxAdViewImpl, com.applovin.impl.s2_2 s2) {
    }
    public static void m(MaxAdViewImpl maxAdViewImpl, a_3 a_3, h_2 h_2) {
    }

    public static void n(com.applovin.impl.mediation.ads.MaxAdViewImpl maxAdViewImpl) {
    }

}
