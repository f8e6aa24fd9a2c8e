// Stand-in for the PubNative HyBid SDK's advertising id helper: called members only, no behaviour.
package net.pubnative.lite.sdk.utils;

public class HyBidAdvertisingId {
    public static void b(HyBidAdvertisingId advertisingId, Listener listener) {
    }

    public interface Listener {
        default void onHyBidAdvertisingIdFinish(String adId, Boolean isLimitAdTracking) {
        }
    }
}
