/*
 * Only the bars' behaviour is set; hiding them is left to the caller.
 */
package insets;

import android.view.WindowInsetsController;

public final class InsetsHelper {
    /**
     * Hidden system bars come back for a moment when the user swipes from an edge. Requires API 30.
     */
    public static void applyInsets(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
