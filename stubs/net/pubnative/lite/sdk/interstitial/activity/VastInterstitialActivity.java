// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.interstitial.activity;

public class VastInterstitialActivity {
    public static void a(VastInterstitialActivity vastInterstitialActivity) {
    }
}
