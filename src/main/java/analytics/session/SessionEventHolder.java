/*
 * A retry-manager entry that owns an EventStore created together with the entry.
 */
package analytics.session;

import app.events.AdRetryManager;
import app.events.EventStore;

public final class SessionEventHolder extends AdRetryManager.Entry {
    public final EventStore store = new EventStore();
}
