// Stand-in for the Facebook SDK's crash shield under the invented name the code calls: called members only, no behaviour.
package safety;

public class CrashGuard {
    /**
     * Always false here, while the Facebook SDK's crash shield reports true for an object once it
     * has handled a throwable from it.
     */
    public static boolean isCrashing(Object owner) {
        return false;
    }

    public static void handleThrowable(Throwable throwable, Object owner) {
    }

    public static void handleThrowable(Object owner, Throwable throwable) {
    }
}
