// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package relay;

public class EventSender {
    public static class EventType {
        public static Object CUSTOM_APP_EVENTS;
    }
    public static class INSTANCE {
        public static void send(Object object, String string, Object object2) {
        }
    }
}
