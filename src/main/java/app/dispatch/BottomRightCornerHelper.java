/*
 * Two static pass-throughs. One reads the bottom-right rounded corner from window insets, which is
 * null when none is reported. The other sets a track change builder's bitrate.
 */
package app.dispatch;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class BottomRightCornerHelper {
    public static RoundedCorner getBottomRightRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static void applyBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }
}
