// Stand-in for a Firebase Installations internal under the invented name the code calls: called members only, no behaviour.
package listeners;

public interface IdListener {
    void onIdChanged();
}
