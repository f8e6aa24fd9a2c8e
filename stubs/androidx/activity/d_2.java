// Stand-in for an androidx library class: called members only, no behaviour.
package androidx.activity;

public class d_2 {
    public void invalidateMenu() {
    }
}
