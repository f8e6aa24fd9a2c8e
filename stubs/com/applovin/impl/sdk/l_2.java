// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class l_2 {
    public static void a(l_2 l_2, AppLovinBidTokenCollectionListener appLovinBidTokenCollectionListener) {
    }
    public static Object b(l_2 l_2) {
        return null;
    }
}
