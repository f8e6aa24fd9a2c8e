/*
 * Adapts a ViewTreeObserver pre-draw callback to one of two static handlers. The handler's boolean
 * is returned as is, and the framework cancels the current draw when it is false.
 */
package app.dispatch;

import android.view.ViewTreeObserver;

import com.inmobi.media.c3_2;
import com.vungle.ads.internal.ImpressionTracker;

/** Pre-draw callback that forwards to one of several handlers, chosen by {@code kind}. */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object target;

    public PreDrawListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreDraw() {
        switch (kind) {
            case 0:
                return c3_2.a((c3_2) target);
            default:
                return ImpressionTracker.a((ImpressionTracker) target);
        }
    }
}
