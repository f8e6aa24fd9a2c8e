// Stand-in for the Facebook SDK's remote-service event sender under the invented name the code calls: called members only, no behaviour.
package relay;

import java.util.List;

public class EventSender {
    public static final EventSender INSTANCE = new EventSender();

    public void send(EventType type, String appId, List<?> events) {
    }

    public enum EventType {
        MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS
    }
}
