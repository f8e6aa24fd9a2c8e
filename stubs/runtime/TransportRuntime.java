// Stand-in for a Google datatransport internal under the invented name the code calls: called members only, no behaviour.
package runtime;

public class TransportRuntime {
    private static final TransportRuntime instance = new TransportRuntime();
    public final Scheduler scheduler = new Scheduler();

    /**
     * Never throws here, while datatransport's getInstance throws IllegalStateException before
     * initialize.
     */
    public static TransportRuntime getInstance() {
        return instance;
    }

    public static class Scheduler {
        public void schedule(TransportContext context, int attempt) {
        }
    }
}
