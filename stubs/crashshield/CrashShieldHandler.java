// Stand-in for the Facebook SDK's crash shield under the invented name the code calls: called members only, no behaviour.
package crashshield;

public class CrashShieldHandler {
    /**
     * Always false here, so guarded code always runs; the Facebook SDK's handler answers true for
     * objects it has marked as crashing.
     */
    public static boolean isObjectCrashing(Object object) {
        return false;
    }
    public static void handleThrowable(Object object, Throwable throwable) {
    }
}
