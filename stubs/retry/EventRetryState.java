// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package retry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventRetryState {
    public static final Set<Integer> handledIds = new HashSet<>();
    public static final Set<Integer> failedIds = new HashSet<>();
    public static int retryCount;
    private static final List<Object> pending = new ArrayList<>();

    public static List<Object> pendingEvents() {
        return pending;
    }
}
