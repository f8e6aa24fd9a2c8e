<<<<<<< HEAD
// Stand-in for androidx.lifecycle.Lifecycle (relocated name k_2): it keeps its observers in a
// list; c is removeObserver.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public final List<d_2> observers = new ArrayList<>();

    public void c(d_2 observer) {
        observers.remove(observer);
=======
// Stand-in for androidx.lifecycle's Lifecycle under the obfuscated name the code calls: called members only.
package androidx.lifecycle;

public class k_2 {
    public enum a_2 {
        ON_PAUSE, ON_STOP
>>>>>>> disp12
    }
}
