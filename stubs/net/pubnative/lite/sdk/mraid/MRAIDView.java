// Stand-in for the PubNative HyBid SDK's MRAID view: called members only, no behaviour.
package net.pubnative.lite.sdk.mraid;

public class MRAIDView {
    public static void i(MRAIDView view) {
    }

    public static Object close() {
        return null;
    }

    public static void e(net.pubnative.lite.sdk.mraid.MRAIDView mRAIDView, String string) {
    }

    public static void b(net.pubnative.lite.sdk.mraid.MRAIDView mRAIDView) {
    }

    public static void d(net.pubnative.lite.sdk.mraid.MRAIDView mRAIDView) {
    }

    public static void c(net.pubnative.lite.sdk.mraid.MRAIDView mRAIDView) {
    }
}
