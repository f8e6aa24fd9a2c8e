package app.dispatch;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class TopRightCornerHelper {
    public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets) {
        // Null when the display has no rounded corner at the top right; needs API 31.
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
}
