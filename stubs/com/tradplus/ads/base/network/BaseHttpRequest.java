// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tradplus.ads.base.network;

public class BaseHttpRequest {
    public static Object a(BaseHttpRequest baseHttpRequest) {
        return null;
    }
}
