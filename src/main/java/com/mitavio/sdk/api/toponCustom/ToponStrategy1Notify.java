package com.mitavio.sdk.api.toponCustom;

/**
 * Answers a strategy-1 TopOn custom-network bid, keyed by the request id (fnf6) of the attempt.
 */
public interface ToponStrategy1Notify {
    String getRequestId();

    void onC2SSuccess(double price);

    void onC2SFailed();

    void onToponCustomUnReady();
}
