/*
 * A lookup walks from root one code point at a time through children. A node with null metadata is
 * only a prefix of longer sequences.
 */
package emoji.text;

import android.util.SparseArray;

/**
 * The emoji sequences a processor looks for, as a tree keyed by code point from root. A node where
 * a sequence ends holds that emoji's metadata.
 */
public final class EmojiTree {
    /**
     * Nodes are public and mutable, so the builder fills children and metadata directly.
     */
    public final Node root = new Node();

    public static final class Node {
        /** The next code points of the sequences through this node; null when there are none. */
        public SparseArray<Node> children;
        public GlyphMetadata metadata;
    }
}
