// Stand-in for a Google datatransport internal under the invented name the code calls: called members only, no behaviour.
package runtime;

import transport.Priority;

public class TransportContext {
    /**
     * Returns this and ignores the priority; datatransport builds a new context carrying it.
     */
    public TransportContext withPriority(Priority priority) {
        return this;
    }
}
