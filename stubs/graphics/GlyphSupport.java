// Stand-in for androidx.core.graphics.PaintCompat (relocated as graphics.GlyphSupport): hasGlyph
// asks the framework paint.
package graphics;

import android.text.TextPaint;

public final class GlyphSupport {
    public static int level;

    public static final class Checker {
        public static boolean hasGlyph(TextPaint paint, String string) {
            return paint.hasGlyph(string);
        }
    }
}
