// Stand-in for androidx.lifecycle.DefaultLifecycleObserver (relocated name d_2); a is onResume.
package androidx.lifecycle;

public interface d_2 {
    void a(r_2 owner);
}
