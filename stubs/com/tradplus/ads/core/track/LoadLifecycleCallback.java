// Stand-in for TradPlus's internal LoadLifecycleCallback.
package com.tradplus.ads.core.track;

public interface LoadLifecycleCallback {
}
