// Stand-in for the Facebook SDK's app-events parameter builder under the invented name the code calls: called members only.
package eventparams;

import android.content.Context;
import org.json.JSONObject;

public class EventParamsBuilder {
    /**
     * Always empty here; the Facebook SDK fills in the event fields.
     */
    public static JSONObject buildParams(ActivityType type, String attributionId, String anonymousId, boolean limitTracking, Context context) {
        return new JSONObject();
    }

    public enum ActivityType {
        MOBILE_INSTALL_EVENT
    }
}
