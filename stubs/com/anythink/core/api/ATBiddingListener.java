// Stand-in for the TopOn (AnyThink) SDK's listener that receives a custom adapter's C2S bid result.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
