// Stand-in for an AppLovin SDK internal (a listener trampoline) that ActionTask mode 1 calls;
// nothing in the project reaches it, so it does nothing.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class l2_2 {
    public static void t(boolean success, MaxAdListener listener, MaxAd ad) {
    }
}
