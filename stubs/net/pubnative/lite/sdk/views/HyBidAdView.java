// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.views;

public class HyBidAdView {
    public static Object b(HyBidAdView hyBidAdView) {
        return null;
    }
}
