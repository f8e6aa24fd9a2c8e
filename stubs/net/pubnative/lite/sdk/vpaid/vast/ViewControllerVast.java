// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.vpaid.vast;

public class ViewControllerVast {
    public static void d(ViewControllerVast viewControllerVast) {
    }
}
