/*
 * Holds two static platform wrappers: an integer read from a MediaFormat that yields 0 for a
 * missing key, and a bitmap draw at the canvas origin with no paint.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.RecordingCanvas;
import android.media.MediaFormat;

public final class MediaFormatUtils {

    public static int getMediaFormatInt(MediaFormat format, String key) {
        return format.getInteger(key, 0);
    }

    public static void drawBitmapAtOrigin(RecordingCanvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }
}
