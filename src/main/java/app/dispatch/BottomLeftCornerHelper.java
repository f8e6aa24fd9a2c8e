/*
 * Two static pass-throughs. One reads the bottom-left rounded corner from window insets, which is
 * null when none is reported. The other sets a track change builder's container MIME type.
 */
package app.dispatch;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class BottomLeftCornerHelper {
    public static RoundedCorner getBottomLeftRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
}
