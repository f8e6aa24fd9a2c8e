// Stand-in for androidx.lifecycle.Lifecycle (relocated name k_2): it keeps its observers in a
// list; c is removeObserver.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public final List<d_2> observers = new ArrayList<>();

    public void c(d_2 observer) {
        observers.remove(observer);
    }

    public enum a_2 {
        ON_PAUSE, ON_STOP
    }
}
