// Stand-in for androidx.activity.ComponentActivity: called members only, no behaviour.
package androidx.activity;

public class ComponentActivity {
    /**
     * This does nothing here; androidx's ComponentActivity invalidates the options menu.
     */
    public void invalidateMenu() {
    }

    /** The activity's menu-invalidation action as a Function0 body. */
    public static Object c(ComponentActivity activity) {
        activity.invalidateMenu();
        return kotlin.Unit.INSTANCE;
    }
}
