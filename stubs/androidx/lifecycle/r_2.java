// Stand-in for androidx.lifecycle.LifecycleOwner (relocated name r_2).
package androidx.lifecycle;

public interface r_2 {
}
