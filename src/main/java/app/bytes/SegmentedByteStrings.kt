/*
 * Maps a byte position to the segment of a SegmentedByteString that holds it.
 */
package app.bytes

import java.util.Arrays

/**
 * The index of the segment that holds byte [pos]: a binary search over the cumulative end offsets
 * in the first `segments.size` entries of the directory.
 */
internal fun SegmentedByteString.segment(pos: Int): Int {
    val i = Arrays.binarySearch(directory, 0, segments.size, pos + 1)
    // With directory [3, 7], pos 3 searches 4, misses with insertion point 1, and so lands in
    // segment 1.
    return if (i >= 0) i else i.inv()
}
