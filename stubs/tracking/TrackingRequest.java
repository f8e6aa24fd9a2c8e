// Stand-in for a TradPlus ADX internal under the invented name the code calls: called members only, no behaviour.
package tracking;

import com.tp.adx.sdk.tracking.InnerTrackingManager;

public class TrackingRequest {
    public Object payload;
    public Callback callback;

    public void start(Object payload) {
    }

    public static class Callback {
        public InnerTrackingManager.InnerTrackingListener val$a;
    }
}
