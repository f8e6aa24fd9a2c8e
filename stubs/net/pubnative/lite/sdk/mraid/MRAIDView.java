// Stand-in for the PubNative HyBid SDK's MRAID view: called members only, no behaviour.
package net.pubnative.lite.sdk.mraid;

public class MRAIDView {
    public static void i(MRAIDView view) {
    }
}
