// Stand-in for androidx.lifecycle.DefaultLifecycleObserver: onResume only.
package androidx.lifecycle;

public interface DefaultLifecycleObserver {
    void onResume(LifecycleOwner owner);
}
