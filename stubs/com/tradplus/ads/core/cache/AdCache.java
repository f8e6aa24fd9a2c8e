// Stand-in for TradPlus's internal AdCache (a loaded layer in the SDK's cache).
package com.tradplus.ads.core.cache;

public class AdCache {
}
