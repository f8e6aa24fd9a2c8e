// Stand-in for an androidx library class: called members only, no behaviour.
package androidx.appcompat.view.menu;

public class h_2 {
    public void collapseActionView() {
    }
}
