// Stand-in for a Firebase Installations internal under the invented name the code calls: called members only, no behaviour.
package store;

public class InstallationStore {
    /**
     * read always gives null in this stub, unlike the Firebase Installations persisted store,
     * which always gives an entry, with a default status when nothing has been saved yet.
     */
    public InstallationEntry read() {
        return null;
    }

    public void write(InstallationEntry entry) {
    }

    public enum Status {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }
}
