/*
 * Holds the TextPaint used for glyph checks, with text size 10, and a per-thread StringBuilder
 * cache that EmojiProcessor shares.
 */
package emoji.text;

import android.text.TextPaint;

public final class PaintHolder {
    public static final ThreadLocal<StringBuilder> stringBuilderCache = new ThreadLocal<>();
    public final TextPaint paint = new TextPaint();

    public PaintHolder() {
        this.paint.setTextSize(10.0F);
    }
}
