// Stand-in for androidx.core.graphics.PaintCompat: hasGlyph asks the framework paint.
package androidx.core.graphics;

import android.text.TextPaint;

public final class PaintCompat {
    public static final class Api23Impl {
        public static boolean hasGlyph(TextPaint paint, String string) {
            return paint.hasGlyph(string);
        }
    }
}
