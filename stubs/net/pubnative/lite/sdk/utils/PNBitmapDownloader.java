// Stand-in for the PubNative HyBid SDK's bitmap downloader: called members only, no behaviour.
package net.pubnative.lite.sdk.utils;

public class PNBitmapDownloader {
    public static void b(PNBitmapDownloader downloader, Exception error) {
    }

    public static void a(net.pubnative.lite.sdk.utils.PNBitmapDownloader pNBitmapDownloader, android.graphics.Bitmap bitmap) {
    }
}
