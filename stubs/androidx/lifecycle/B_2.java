// Stand-in for androidx.lifecycle's ProcessLifecycleOwner internals under the obfuscated name the code calls: called members only, no behaviour.
package androidx.lifecycle;

public class B_2 {
    public int u;
    public int n;
    public boolean v;
    public boolean w;
    public Registry y = new Registry();

    public static class Registry {
        public void f(Lifecycle.Event event) {
        }
    }
}
