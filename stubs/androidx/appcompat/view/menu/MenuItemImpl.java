// Stand-in for androidx.appcompat.view.menu.MenuItemImpl: called members only, no behaviour.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    /**
     * This does nothing here; the real item collapses its action view.
     */
    public void collapseActionView() {
    }
}
