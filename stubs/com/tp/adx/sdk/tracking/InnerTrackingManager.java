// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.adx.sdk.tracking;

public class InnerTrackingManager {
    public interface InnerTrackingListener {
        void onFailed(int code, String message);
    }
}
