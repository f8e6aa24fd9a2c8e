// Stand-in for the PubNative HyBid SDK's VPAID file loader: called members only, no behaviour.
package net.pubnative.lite.sdk.vpaid.helpers;

public class FileLoader {
    public static void c(FileLoader loader) {
    }

    public static Object a(net.pubnative.lite.sdk.vpaid.helpers.FileLoader fileLoader) {
        return null;
    }

    public static void b(net.pubnative.lite.sdk.vpaid.helpers.FileLoader fileLoader) {
    }
}
