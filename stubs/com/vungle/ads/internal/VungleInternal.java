// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads.internal;

import bidding.BidTokenTask;
import com.vungle.ads.BidTokenCallback;

public class VungleInternal {
    public static Object a(BidTokenCallback bidTokenCallback, BidTokenTask bidTokenTask) {
        return null;
    }
}
