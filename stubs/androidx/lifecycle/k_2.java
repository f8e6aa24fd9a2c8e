// Stand-in for androidx.lifecycle's Lifecycle under the obfuscated name the code calls: called members only.
package androidx.lifecycle;

public class k_2 {
    public enum a_2 {
        ON_PAUSE, ON_STOP
    }
}
