/*
 * Implemented by the per-format strategy-1 notifies. Their getRequestId returns the strategy's
 * requestId, which must not be null, so that an answer finds its load.
 */
package com.mitavio.sdk.api.toponCustom;

import org.jetbrains.annotations.NotNull;

/**
 * Left by a strategy-1 TopOn bid. The waterfall keys it by the load's request id (fnf6) and
 * answers it with a price, a failure, or "unready".
 */
public interface ToponStrategy1Notify {
    @NotNull
    String getRequestId();

    void onC2SSuccess(double price);

    void onC2SFailed();

    void onToponCustomUnReady();
}
