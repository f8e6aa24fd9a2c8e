// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.views.endcard;

import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

public class HyBidEndCardView {
    public static void e(HyBidEndCardView hyBidEndCardView) {
    }
    public static void b(HyBidEndCardView hyBidEndCardView, CloseButtonListener closeButtonListener) {
    }
}
