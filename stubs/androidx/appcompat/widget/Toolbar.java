// Stand-in for an androidx.appcompat class: called members only, no behaviour.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuItemImpl;

public class Toolbar {
    public ExpandedActionViewMenuPresenter mExpandedMenuPresenter;

    public static class ExpandedActionViewMenuPresenter {
        public MenuItemImpl mCurrentExpandedItem;
    }
}
