// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.rewarded.viewModel;

public class VastRewardedViewModel {
    public static void c(VastRewardedViewModel vastRewardedViewModel) {
    }
}
