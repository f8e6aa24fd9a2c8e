// Stand-in for a PubNative HyBid internal (the device info) that a merged role of
// RewardCallbackAdapter calls: keeps the advertising id it is handed.
package net.pubnative.lite.sdk;

public class DeviceInfo {
    public String advertisingId;
    public Boolean limitAdTracking;

    public static void a(DeviceInfo info, String adId, Boolean limitAdTracking) {
        info.advertisingId = adId;
        info.limitAdTracking = limitAdTracking;
    }
}
