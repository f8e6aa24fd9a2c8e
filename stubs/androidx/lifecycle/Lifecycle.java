// Stand-in for androidx.lifecycle.Lifecycle: it keeps its observers in a list.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    public final List<DefaultLifecycleObserver> observers = new ArrayList<>();

    public void removeObserver(DefaultLifecycleObserver observer) {
        observers.remove(observer);
    }

    public enum Event {
        ON_PAUSE, ON_STOP
    }
}
