/*
 * Implemented by TradplusBidStrategy itself, so the bid and its notify are one object.
 * onCustomUnReady here matches the TopOn interfaces' onToponCustomUnReady.
 */
package com.mitavio.sdk.api.tradplusCustom;

import org.jetbrains.annotations.NotNull;

/**
 * Left by a TradPlus bid. The waterfall keys it by the load's request id (fnf6) and answers it
 * with a price, a failure, or "unready".
 */
public interface TradplusBidNotify {
    @NotNull
    String getRequestId();

    void onC2SSuccess(double price);

    void onC2SFailed();

    void onCustomUnReady();
}
