/*
 * Returns the window insets for type mask 16 through one static call.
 */
package app.dispatch;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static Insets getSystemGestureInsets(WindowInsets insets) {
        return insets.getInsets(16);
    }
}
