// Stand-in for androidx.lifecycle.LifecycleRegistry: called members only, no behaviour.
package androidx.lifecycle;

public class LifecycleRegistry {
    /**
     * This ignores the event; the real registry moves to the event's state and notifies its
     * observers.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
    }
}
