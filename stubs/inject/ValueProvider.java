// Stand-in for a Firebase components internal under the invented name the code calls: called members only, no behaviour.
package inject;

public class ValueProvider {
}
