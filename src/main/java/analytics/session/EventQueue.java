/*
 * Holds stored events with a capacity in maxSize; isEmpty treats a null queue like one with no
 * events.
 */
package analytics.session;

import java.util.ArrayList;

public final class EventQueue {
    public final int maxSize;
    public final ArrayList<StoredEvent> events = new ArrayList<>(5);

    public EventQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    public static boolean isEmpty(EventQueue eventQueue) {
        return eventQueue == null || eventQueue.events.size() == 0;
    }
}
