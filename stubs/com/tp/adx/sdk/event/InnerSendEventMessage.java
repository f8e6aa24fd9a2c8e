// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.adx.sdk.event;

public class InnerSendEventMessage {
    public void sendShowEndAd(int value) {
    }
}
