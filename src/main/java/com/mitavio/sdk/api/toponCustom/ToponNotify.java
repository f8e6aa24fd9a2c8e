/*
 * Unlike ToponStrategy1Notify it has no getRequestId, so nothing in it ties an answer to a
 * particular load.
 */
package com.mitavio.sdk.api.toponCustom;

/**
 * Left by a strategy-0 TopOn bid with a loader that is still loading. The app's waterfall answers
 * it with a price, a failure, or "unready" once the ad it showed the host is gone.
 */
public interface ToponNotify {
    void onC2SSuccess(double price);

    void onC2SFailed();

    void onToponCustomUnReady();
}
