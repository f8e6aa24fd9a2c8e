// Stand-in for an androidx library class: called members only, no behaviour.
package androidx.appcompat.view.menu;

public class h_2 {
    public static void f(h_2 h_2, Runnable runnable) {
    }
    public void collapseActionView() {
    }
}
