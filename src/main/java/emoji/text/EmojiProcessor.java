/*
 * Finds emoji sequences in text by walking a code-point tree (EmojiTree) and hands each match to a
 * MatchVisitor. handlerWalk drives a small MatchState machine. The visitors either add GlyphSpans
 * to a spannable (SpanCallback) or flag one exact entry (ExactMatcher). At construction each
 * sequence in the consistency set is walked with ExactMatcher so that its metadata gets bit 4,
 * which SpanCallback then skips. checkGlyphSupport caches in bits 1 and 2 whether the paint
 * already draws a sequence, so without replaceAll such emoji are left alone.
 */
package emoji.text;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.PaintCompat;
import androidx.emoji2.text.EmojiCompat;

import java.util.Set;

import flatbuffer.EmojiEntry;

public final class EmojiProcessor {
    public final EmojiTree tree;
    public final EmojiCompat.SpanFactory spanFactory;
    public final PaintHolder paintHolder;

    public EmojiProcessor(@NonNull EmojiTree tree, @NonNull EmojiCompat.SpanFactory spanFactory, @NonNull PaintHolder paintHolder, @NonNull Set emojiConsistencySet) {
        this.spanFactory = spanFactory;
        this.tree = tree;
        this.paintHolder = paintHolder;
        // Each sequence is walked with replaceAll true and a one-match limit, so glyph support is
        // not checked and only the first match is compared with the whole sequence.
        if (!emojiConsistencySet.isEmpty()) {
            for (int[] emojiCps : (Set<int[]>) emojiConsistencySet) {
                String emoji = new String(emojiCps, 0, emojiCps.length);
                ExactMatcher callback = new ExactMatcher(emoji);
                this.handlerWalk(emoji, 0, emoji.length(), 1, true, callback);
            }
        }

    }

    /**
     * Handles a delete on a collapsed cursor that touches an emoji span. Forward delete at the
     * span start, backward delete at its end, or either with the cursor inside, removes the whole
     * span. Returns false when nothing was deleted, so normal handling can run.
     */
    public static boolean handleDeleteKey(@NonNull Editable content, @NonNull KeyEvent event, boolean forward) {
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        } else {
            int selStart = Selection.getSelectionStart(content);
            int selEnd = Selection.getSelectionEnd(content);
            // A selected range or a missing cursor is left to default handling.
            if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
                EmojiSpanBase[] spans = content.getSpans(selStart, selEnd, EmojiSpanBase.class);
                if (spans == null) {
                    return false;
                } else if (spans.length <= 0) {
                    return false;
                } else {
                    for (EmojiSpanBase span : spans) {
                        int start = content.getSpanStart(span);
                        int end = content.getSpanEnd(span);
                        if (forward && start == selStart || !forward && end == selStart || selStart > start && selStart < end) {
                            content.delete(start, end);
                            return true;
                        }
                    }

                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Returns true when the paint can draw the sequence. It measures only on the first call for
     * this metadata and caches the answer in bit 1 (missing) or bit 2 (present), keeping bit 4.
     */
    public final boolean checkGlyphSupport(@NonNull CharSequence sequence, int start, int end, @NonNull GlyphMetadata metadata) {
        // Bits 1 and 2 cache whether the glyph was found missing or present.
        if ((metadata.flags & 3) == 0) {
            EmojiEntry table = metadata.getEntry();
            int offset = table.fieldOffset(8);
            if (offset != 0) {
                table.buffer.getShort(offset + table.position);
            }

            // A per-thread builder avoids an allocation per check and is cleared before each use.
            ThreadLocal<StringBuilder> stringBuilderThreadLocal = PaintHolder.stringBuilderCache;
            if (stringBuilderThreadLocal.get() == null) {
                stringBuilderThreadLocal.set(new StringBuilder());
            }

            StringBuilder stringBuilder = stringBuilderThreadLocal.get();
            stringBuilder.setLength(0);

            while(start < end) {
                stringBuilder.append(sequence.charAt(start));
                ++start;
            }

            TextPaint textPaint = this.paintHolder.paint;
            String string = stringBuilder.toString();
            boolean hasGlyph = PaintCompat.Api23Impl.hasGlyph(textPaint, string);
            // Example: flags 4 with the glyph present become 6, and 6 & 3 is 2, so the method
            // returns true.
            int flag = metadata.flags & 4;
            if (hasGlyph) {
                flag |= 2;
            } else {
                flag |= 1;
            }

            metadata.flags = flag;
        }

        return (metadata.flags & 3) == 2;
    }

    /**
     * Scans code points from start to end and reports at most maxEmojiCount matches, stopping
     * early when the visitor returns false; it returns the visitor's result. With replaceAll
     * false, matches the paint already draws are neither visited nor counted.
     */
    public final <T> T handlerWalk(@NonNull CharSequence sequence, int start, int end, int maxEmojiCount, boolean replaceAll, MatchVisitor<T> visitor) {
        MatchState matchState = new MatchState(this.tree.root);
        // Read before the loop, so start must be a valid index into sequence even when it equals
        // end.
        int codePoint = Character.codePointAt(sequence, start);
        int emojiCount = 0;
        int currentIdx = start;
        int startIdx = start;
        boolean shouldContinue = true;

        while(currentIdx < end && emojiCount < maxEmojiCount && shouldContinue) {
            SparseArray<EmojiTree.Node> nodes = matchState.currentNode.children;
            EmojiTree.Node nextNode;
            if (nodes == null) {
                nextNode = null;
            } else {
                nextNode = nodes.get(codePoint);
            }

            // 1: no match at startIdx, 2: keep matching, 3: an emoji ends before currentIdx
            int handlerResult;
            // Outside a match, a child of the root begins one; any other code point is a miss at
            // this position.
            if (matchState.state != 2) {
                if (nextNode == null) {
                    matchState.reset();
                    handlerResult = 1;
                } else {
                    matchState.state = 2;
                    matchState.currentNode = nextNode;
                    matchState.matchLength = 1;
                    handlerResult = 2;
                }
            } else if (nextNode != null) {
                matchState.currentNode = nextNode;
                matchState.matchLength++;
                handlerResult = 2;
            } else if (codePoint == 65038) {
                // text presentation selector (U+FE0E) ends the match
                matchState.reset();
                handlerResult = 1;
            } else if (codePoint != 65039) {
                EmojiTree.Node current = matchState.currentNode;
                if (current.metadata != null) {
                    if (matchState.matchLength == 1) {
                        if (!matchState.hasVariationSelector()) {
                            matchState.reset();
                            handlerResult = 1;
                        } else {
                            matchState.matchedNode = matchState.currentNode;
                            matchState.reset();
                            handlerResult = 3;
                        }
                    } else {
                        matchState.matchedNode = current;
                        matchState.reset();
                        handlerResult = 3;
                    }
                } else {
                    matchState.reset();
                    handlerResult = 1;
                }
            } else {
                // emoji presentation selector (U+FE0F) continues the match
                handlerResult = 2;
            }

            matchState.lastCodePoint = codePoint;
            switch (handlerResult) {
                case 1:
                    // On a miss, scanning resumes one code point after the failed start, so each
                    // position is tried as a start. For example, a miss after two matched code
                    // points rewinds to the second one.
                    currentIdx = startIdx + Character.charCount(Character.codePointAt(sequence, startIdx));
                    if (currentIdx < end) {
                        codePoint = Character.codePointAt(sequence, currentIdx);
                    }

                    startIdx = currentIdx;
                    break;
                case 2:
                    currentIdx += Character.charCount(codePoint);
                    if (currentIdx < end) {
                        codePoint = Character.codePointAt(sequence, currentIdx);
                    }
                    break;
                case 3:
                    // The code point that ended the match is not consumed; the next pass re-reads
                    // it from the root as a possible start of the next emoji.
                    if (replaceAll || !this.checkGlyphSupport(sequence, startIdx, currentIdx, matchState.matchedNode.metadata)) {
                        shouldContinue = visitor.visit(sequence, startIdx, currentIdx, matchState.matchedNode.metadata);
                        ++emojiCount;
                    }

                    startIdx = currentIdx;
                    break;
            }
        }

        // Handles a match still open when the text ends, with the same checks as a match inside
        // the loop; its visit result is unused because the walk is over.
        if (matchState.state == 2 && matchState.currentNode.metadata != null
                && (matchState.matchLength > 1 || matchState.hasVariationSelector())
                && emojiCount < maxEmojiCount && shouldContinue
                && (replaceAll || !this.checkGlyphSupport(sequence, startIdx, currentIdx, matchState.currentNode.metadata))) {
            visitor.visit(sequence, startIdx, currentIdx, matchState.currentNode.metadata);
        }

        return visitor.getResult();
    }

    /**
     * Adds a GlyphSpan over each visited match. The spannable wrapper is created on the first
     * match unless one was passed in, so getResult stays null when nothing was spanned.
     */
    public static final class SpanCallback implements MatchVisitor {
        public final EmojiCompat.SpanFactory spanFactory;
        @Nullable
        public WrappedSpannable spanSource;

        public SpanCallback(@Nullable WrappedSpannable spanSource, EmojiCompat.SpanFactory spanFactory) {
            this.spanSource = spanSource;
            this.spanFactory = spanFactory;
        }

        @Override
        public final boolean visit(@NonNull CharSequence sequence, int start, int end, GlyphMetadata metadata) {
            // Entries marked with bit 4 get no span, but the walk continues.
            if ((metadata.flags & 4) > 0) {
                return true;
            } else {
                if (this.spanSource == null) {
                    // An existing Spannable is wrapped in place; any other text is copied into a
                    // SpannableString.
                    this.spanSource = new WrappedSpannable(sequence instanceof Spannable ? (Spannable)sequence : new SpannableString(sequence));
                }

                GlyphSpan span = new GlyphSpan(metadata);
                this.spanSource.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }
        }

        @Override
        public final Object getResult() {
            return this.spanSource;
        }
    }

    public static final class ExactMatcher implements MatchVisitor {
        public final String text;

        public ExactMatcher(String expectedText) {
            this.text = expectedText;
        }

        // Marks the metadata of an exact match as excluded and stops the walk.
        @Override
        public final boolean visit(@NonNull CharSequence sequence, int start, int end, GlyphMetadata metadata) {
            boolean keepGoing = true;
            // Only a match covering exactly the expected text counts; a shorter emoji at the front
            // keeps the walk going.
            CharSequence glyph = sequence.subSequence(start, end);
            if (TextUtils.equals(glyph, this.text)) {
                keepGoing = false;
                // Keeps the cached glyph bits 1 and 2 and sets bit 4, so flags 2 become 6.
                metadata.flags = metadata.flags & 3 | 4;
            }

            return keepGoing;
        }

        @Override
        public final Object getResult() {
            return this;
        }
    }

    /**
     * Walk cursor: state 1 means at the root and 2 means inside a match. matchLength counts the
     * code points matched, matchedNode holds the node of the last completed match, and
     * lastCodePoint holds the code point from the previous step.
     */
    public static final class MatchState {
        public EmojiTree.Node currentNode;
        public int lastCodePoint;
        public int matchLength;
        public EmojiTree.Node matchedNode;
        public final EmojiTree.Node rootNode;
        public int state = 1;

        public MatchState(EmojiTree.Node rootNode) {
            this.rootNode = rootNode;
            this.currentNode = rootNode;
        }

        /**
         * Leaves matchedNode and lastCodePoint alone, so a reported match can still be read after
         * the reset.
         */
        public final void reset() {
            this.state = 1;
            this.currentNode = this.rootNode;
            this.matchLength = 0;
        }

        /**
         * Requires currentNode to have metadata. Returns true when the byte at field 6 of its
         * entry is nonzero or the previous code point was U+FE0F.
         */
        public final boolean hasVariationSelector() {
            EmojiEntry table = this.currentNode.metadata.getEntry();
            int offset = table.fieldOffset(6);
            if (offset != 0 && table.buffer.get(offset + table.position) != 0) {
                return true;
            }

            return this.lastCodePoint == 65039;
        }
    }

    /**
     * visit returns whether the walk should go on; handlerWalk returns getResult once the walk
     * ends.
     */
    public interface MatchVisitor<T> {
        boolean visit(@NonNull CharSequence sequence, int start, int end, GlyphMetadata metadata);

        T getResult();
    }
}
