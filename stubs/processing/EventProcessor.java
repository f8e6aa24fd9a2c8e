// Stand-in for the Facebook SDK's on-device event processing under the invented name the code calls: called members only, no behaviour.
package processing;

import com.facebook.appevents.d_2;

public class EventProcessor {
    public static final EventProcessor INSTANCE = new EventProcessor();

    public void process(String appId, d_2 event) {
    }
}
