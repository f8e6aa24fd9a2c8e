/*
 * Holds two static platform wrappers: one reads the insets for type mask 128, and the other turns
 * on a MediaParser's in-band crypto info parameter.
 */
package app.dispatch;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.WindowInsets;

public final class SystemInsetsHelper {

    public static Insets getDisplayCutoutInsets(WindowInsets insets) {
        return insets.getInsets(128);
    }

    public static void enableInBandCryptoInfo(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.inBandCryptoInfo", Boolean.TRUE);
    }
}
