// Stand-in for a Google datatransport internal under the invented name the code calls: called members only, no behaviour.
package transport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
