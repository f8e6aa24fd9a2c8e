/*
 * The tree built here fixes which code point sequences match and which count as emoji style, and
 * EmojiProcessorTest reuses it through addSpans. Each sequence ends in a node whose metadata is a
 * one-field flatbuffer table, and the processor reads that table when it matches the sequence in a
 * text.
 */
package emoji.text;

import android.app.Application;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiCompat;

import flatbuffer.EmojiEntry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Does a caller's part for emoji.text: builds an emoji tree, runs EmojiProcessor over a text,
 * prints the spans it added, then presses backspace right after one emoji.
 * Run: mvn -B test -Dtest=EmojiProcessorExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiProcessorExample {
    /** 😀 (emoji style by default), 👍🏽, ❤ (text style unless U+FE0F follows) and 🇺🇸. */
    static final int[][] SEQUENCES = {{0x1F600}, {0x1F44D, 0x1F3FD}, {0x2764}, {0x1F1FA, 0x1F1F8}};

    /**
     * A metadata entry: a flatbuffer table whose vtable gives field 6 (emoji style) only, at table
     * offset 4.
     */
    static GlyphMetadata metadata(boolean emojiStyle) {
        // The vtable at byte 0 holds its own size 8, the table size 8, slot 4 set to 0 (field
        // absent) and slot 6 set to 4.
        ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(0, (short) 8).putShort(2, (short) 8).putShort(4, (short) 0).putShort(6, (short) 4);
        // The table starts at 8, and its int 8 is the distance back to the vtable (8 - 8 = 0); the
        // style byte sits at 8 + 4 = 12.
        buffer.putInt(8, 8).put(12, (byte) (emojiStyle ? 1 : 0));
        // EmojiEntry reads the table that starts at byte 8.
        return new GlyphMetadata(new EmojiEntry(buffer, 8));
    }

    static EmojiTree tree() {
        EmojiTree tree = new EmojiTree();
        for (int[] sequence : SEQUENCES) {
            // Each sequence walks down from the root, one child per code point, so sequences with
            // the same start share nodes.
            EmojiTree.Node node = tree.root;
            for (int codePoint : sequence) {
                // children is created only when a node first needs a child, so leaf nodes keep
                // null.
                if (node.children == null) node.children = new SparseArray<>();
                EmojiTree.Node next = node.children.get(codePoint);
                if (next == null) {
                    next = new EmojiTree.Node();
                    node.children.put(codePoint, next);
                }
                node = next;
            }
            // emojiStyle is true only for the sequence that starts with U+1F600; the other three
            // get false.
            node.metadata = metadata(sequence[0] == 0x1F600);
        }
        return tree;
    }

    /** Adds a span for each emoji in text that the font can't draw. */
    static void addSpans(SpannableStringBuilder text) {
        // Each call makes a new tree and processor, so callers share no state between calls.
        EmojiProcessor processor = new EmojiProcessor(tree(), new EmojiCompat.SpanFactory(), new PaintHolder(),
                EmojiConsistencyHelper.getEmojiConsistencySet());
        // Walks the whole text from 0 to its length with no limit on the emoji count, adding spans
        // through a callback built on processor.spanFactory.
        processor.handlerWalk(text, 0, text.length(), Integer.MAX_VALUE, false,
                new EmojiProcessor.SpanCallback(null, processor.spanFactory));
    }

    @Test
    public void run() {
        SpannableStringBuilder text = new SpannableStringBuilder("Hi \uD83D\uDE00, nice \uD83D\uDC4D\uD83C\uDFFD \u2764\uFE0F \u2764 \uD83C\uDDFA\uD83C\uDDF8!");
        addSpans(text);
        System.out.println("Text: " + text + " (" + text.length() + " chars)");
        for (EmojiSpanBase span : text.getSpans(0, text.length(), EmojiSpanBase.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            System.out.println("Span " + start + ".." + end + ": " + text.subSequence(start, end));
        }
        // Index 14 falls inside the thumbs-up span 12..16, so afterThumb is 16.
        int afterThumb = text.getSpanEnd(text.getSpans(14, 14, EmojiSpanBase.class)[0]);
        Selection.setSelection(text, afterThumb);
        // A backspace at a collapsed cursor right after a span removes the whole emoji, as
        // EmojiProcessorTest checks.
        boolean deleted = EmojiProcessor.handleDeleteKey(text, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL), false);
        System.out.println("Backspace at " + afterThumb + ": deleted " + deleted + ", text now: " + text
                + ", cursor " + Selection.getSelectionStart(text));
    }
}
