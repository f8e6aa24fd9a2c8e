// Stand-in for the PubNative HyBid SDK's VPAID bridge event handler: called members only, no behaviour.
package net.pubnative.lite.sdk.vpaid.protocol;

public interface BridgeEventHandler {
    void onAdStopped();
}
