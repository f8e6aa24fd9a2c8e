// Stand-in for a library internal (a guarded task run under a lock) that R8 merged into
// RewardCallbackAdapter's roles, under the invented name the code calls.
package guard;

public class LockGuard {
    public interface GuardedTask {
        Object execute();
    }
}
