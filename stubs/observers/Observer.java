// Stand-in for an observer of a third-party library under the invented name the code calls: called members only, no behaviour.
package observers;

public interface Observer {
    void onUpdate(Update update);
}
