// Stand-in for an androidx library class: called members only, no behaviour.
package androidx.activity;

public class d_2 {
    public void invalidateMenu() {
    }

    /** The activity's menu-invalidation action as a Function0 body. */
    public static Object c(d_2 activity) {
        activity.invalidateMenu();
        return kotlin.Unit.INSTANCE;
    }
}
