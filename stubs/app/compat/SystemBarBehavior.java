// Stand-in for an outlined androidx call (WindowInsetsControllerCompat): hidden system bars come
// back for a moment on a swipe.
package app.compat;

import android.view.WindowInsetsController;

public final class SystemBarBehavior {
    public static void apply(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
