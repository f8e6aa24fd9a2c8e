/*
 * Draws at baseline y from x with the same paint getSize measured with, so the drawn width matches
 * the reserved width.
 */
package emoji.text;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The emoji span the processor adds; it draws the sequence it covers as one glyph run.
 */
public final class GlyphSpan extends EmojiSpanBase {
    public GlyphSpan(GlyphMetadata metadata) {
        super(metadata);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }
}
