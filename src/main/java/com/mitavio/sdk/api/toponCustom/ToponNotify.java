package com.mitavio.sdk.api.toponCustom;

/**
 * Answers a strategy-0 TopOn custom-network bid with the project's loader result.
 */
public interface ToponNotify {
    void onC2SSuccess(double price);

    void onC2SFailed();

    void onToponCustomUnReady();
}
