// Stand-in for a Firebase Installations internal under the invented name the code calls: called members only, no behaviour.
package installations;

import core.AppContextHolder;
import java.io.IOException;
import java.util.List;
import listeners.IdListener;
import store.InstallationEntry;
import store.InstallationStore;

public class InstallationService {
    public static final Object lock = new Object();
    public AppContextHolder app;
    public InstallationStore store;
    public ExpiryChecker expiryChecker;
    public List<IdListener> idListeners;
    public String cachedId;

    public InstallationEntry refreshToken(InstallationEntry entry) throws InstallationException {
        return entry;
    }

    /**
     * Returns the entry unchanged with no network call, while Firebase Installations registers it
     * with its backend.
     */
    public InstallationEntry register(InstallationEntry entry) throws InstallationException {
        return entry;
    }

    public void notifyFailure(Exception exception) {
    }

    public void notifySuccess(InstallationEntry entry) {
    }

    public interface ExpiryChecker {
        boolean isExpired(InstallationEntry entry);
    }
}
