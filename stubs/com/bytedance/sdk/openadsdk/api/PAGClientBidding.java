// Stand-in for Pangle's com.bytedance.sdk.openadsdk.api.PAGClientBidding: keeps the last win or
// loss notice.
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String winner);
}
