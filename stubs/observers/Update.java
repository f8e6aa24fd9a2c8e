// Stand-in for an observer update of a third-party library under the invented name the code calls: called members only, no behaviour.
package observers;

public class Update {
}
