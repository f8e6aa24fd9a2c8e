// Stand-in for a Firebase Installations internal under the invented name the code calls: called members only, no behaviour.
package store;

public class InstallationEntry {
    public String id;
    public InstallationStore.Status status;

    public InstallationStore.Status getStatus() {
        return status;
    }
}
