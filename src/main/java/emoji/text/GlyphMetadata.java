/*
 * Pairs an EmojiEntry with mutable flag bits. flags starts at 0, with no state set, until the
 * processor records one.
 */
package emoji.text;

import flatbuffer.EmojiEntry;

/**
 * One emoji of the tree: its table entry and the flags the processor keeps for it (1 glyph
 * missing, 2 glyph present, 4 excluded).
 */
public final class GlyphMetadata {
    public int flags;
    public final EmojiEntry entry;

    public GlyphMetadata(EmojiEntry entry) {
        this.entry = entry;
    }

    public EmojiEntry getEntry() {
        return entry;
    }
}
