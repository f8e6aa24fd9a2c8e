// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package actions;

public class DeferredAction {
    public static Object perform() {
        return null;
    }
}
