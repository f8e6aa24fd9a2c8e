// Stand-in for a Firebase Installations internal under the invented name the code calls: called members only, no behaviour.
package installations;

public class InstallationException extends Exception {
}
