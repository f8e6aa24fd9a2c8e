// Stand-in for an androidx.appcompat class: called members only, no behaviour.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.h_2;

public class Toolbar {
    public f_2 i0;

    public static class f_2 {
        public h_2 u;
    }
}
