package com.mitavio.sdk.api.tradplusCustom;

/**
 * Answers a TradPlus custom-network bid, keyed by the request id (fnf6) of the attempt.
 */
public interface TradplusBidNotify {
    String getRequestId();

    void onC2SSuccess(double price);

    void onC2SFailed();

    void onCustomUnReady();
}
