/*
 * Subclasses supply only draw, and sizing is shared here. When the layout passes metrics, they are
 * filled from the paint so the line keeps the text's ascent and descent. The width is the measured
 * run rounded to whole pixels, so 23.6 becomes 24.
 */
package emoji.text;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * A span that stands for one whole emoji sequence in a text and takes the width of that sequence.
 */
public abstract class EmojiSpanBase extends ReplacementSpan {
    public final GlyphMetadata metadata;

    protected EmojiSpanBase(GlyphMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }
}
