// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.interstitial.viewModel;

public class VastInterstitialViewModel {
    public static void c(VastInterstitialViewModel vastInterstitialViewModel) {
    }
}
