/*
 * Reads a media format's max input size, giving -1 when the key is absent, and marks audio
 * attributes as capturable by all apps.
 */
package app.dispatch;

import android.media.AudioAttributes;
import android.media.MediaFormat;

public final class MediaFormatHelper {
    public static int getMaxInputSize(MediaFormat format) {
        return format.getInteger("max-input-size", -1);
    }

    public static void applyAllowedCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
