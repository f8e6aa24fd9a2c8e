/*
 * Presents several byte-array slices as one logical ByteString without joining them. Every read
 * walks directory to map a logical index to a segment and a position in that segment's array.
 * Single-byte reads, range comparisons, hashing and digests work slice by slice. Hex, lowercasing,
 * toString, serialization and internalArray first flatten the bytes into one array via
 * copyToByteArray. write hands the same arrays to a Buffer as shared segments, and
 * SegmentPool.recycle returns early for shared segments instead of pooling them.
 */
package app.bytes

import java.security.MessageDigest

/**
 * An array of byte strings with segment boundaries in [directory]. The first
 * `segments.size` entries of [directory] are the cumulative end offsets of the
 * segments; the following `segments.size` entries are each segment's start
 * position within its byte array.
 */
internal class SegmentedByteString(
    @Transient @get:JvmName("segments") val segments: Array<ByteArray>,
    @Transient @get:JvmName("directory") val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {
    /**
     * Feeds the digest each segment's live slice in order. The length of slice s is its cumulative
     * end minus the previous end, so ends [3, 8] give lengths 3 and 5.
     */
    override fun digest(algorithm: String): ByteString {
        val result = MessageDigest.getInstance(algorithm)
        var segmentOffset = 0
        for (s in segments.indices) {
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            result.update(
                segments[s],
                segmentPos,
                nextSegmentOffset - segmentOffset
            )
            segmentOffset = nextSegmentOffset
        }
        return ByteString(result.digest())
    }

    override fun hex(): String = ByteString(copyToByteArray()).hex()

    override fun toAsciiLowercase(): ByteString =
        ByteString(copyToByteArray()).toAsciiLowercase()

    override fun base64(): String = throw NullPointerException()

    /**
     * Bounds-checks against the total size, then converts pos to an array index. For ends [3, 8],
     * if segment(pos) gives 1 for pos 4, the offset is directory[0] = 3 and the byte read is
     * segments[1][4 - 3 + start of segment 1].
     */
    override fun internalGet(pos: Int): Byte {
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val segment = segment(pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        return segments[segment][pos - segmentOffset + segmentPos]
    }

    override fun getSize(): Int = directory[segments.size - 1]

    /**
     * Java serialization hook: the segment fields are transient, so the object is written as a
     * plain ByteString holding a flattened copy.
     */
    private fun writeReplace(): Any {
        // Serialize as a plain byte string.
        return ByteString(copyToByteArray())
    }

    override fun internalArray(): ByteArray = copyToByteArray()

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // Out-of-range offsets or counts on either side return false rather than throwing.
        if (offset < 0 || offset > getSize() - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }

        var startIndex = offset
        var endIndex = otherOffset
        var currentSegmentIndex = segment(offset)

        // Each pass compares only the part inside the current segment. For ends [3, 8], offset 2
        // and byteCount 4, the first pass covers min(6, 3) - 2 = 1 byte of segment 0. The second
        // pass covers min(6, 8) - 3 = 3 bytes of segment 1. Both indexes advance by each pass's
        // amount.
        while (startIndex < offset + byteCount) {
            val currentSegmentOffset = if (currentSegmentIndex == 0) 0 else directory[currentSegmentIndex - 1]
            val segmentSize = directory[currentSegmentIndex] - currentSegmentOffset
            val segmentOffset = directory[segments.size + currentSegmentIndex]
            val byteCountThisIteration = minOf(offset + byteCount, currentSegmentOffset + segmentSize) - startIndex
            if (!arrayRangeEquals(
                    segments[currentSegmentIndex], startIndex - currentSegmentOffset + segmentOffset,
                    other, endIndex, byteCountThisIteration
                )
            ) {
                return false
            }
            endIndex += byteCountThisIteration
            startIndex += byteCountThisIteration
            currentSegmentIndex += 1
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in hashCode, with 0 meaning not yet computed, so content whose hash
        // is 0 is recomputed on every call.
        var result = hashCode
        if (result != 0) return result

        var segmentOffset = 0
        result = 1
        for (s in segments.indices) {
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            val size = nextSegmentOffset - segmentOffset
            var i = segmentPos
            val limit = i + size
            // Folds the bytes as 31 * result + byte in logical order, starting from 1, so the
            // result depends on the content and not on how it is split into segments.
            while (i < limit) {
                result = 31 * result + segment[i]
                i++
            }
            segmentOffset = nextSegmentOffset
        }
        hashCode = result
        return result
    }

    /**
     * Sizes are compared first, so rangeEquals only runs over content of equal length.
     */
    override fun equals(other: Any?) = other === this ||
            other is ByteString &&
            other.getSize() == getSize() &&
            rangeEquals(other, getSize())

    /**
     * Returns true if the first [byteCount] bytes of this and of [other] are equal.
     */
    override fun rangeEquals(other: ByteString, byteCount: Int): Boolean {
        // Walks this string's segments and asks other to compare each slice at the matching
        // offset, so other may be a flat or a segmented ByteString.
        if (getSize() - byteCount < 0) return false
        var startIndex = 0
        var endIndex = 0
        var currentSegmentIndex = segment(0)
        while (startIndex < byteCount) {
            val currentSegmentOffset = if (currentSegmentIndex == 0) 0 else directory[currentSegmentIndex - 1]
            val segmentSize = directory[currentSegmentIndex] - currentSegmentOffset
            val segmentOffset = directory[segments.size + currentSegmentIndex]
            val byteCountThisIteration = minOf(byteCount, currentSegmentOffset + segmentSize) - startIndex
            if (!other.rangeEquals(
                    endIndex,
                    segments[currentSegmentIndex],
                    startIndex - currentSegmentOffset + segmentOffset,
                    byteCountThisIteration
                )
            ) return false
            endIndex += byteCountThisIteration
            startIndex += byteCountThisIteration
            currentSegmentIndex += 1
        }
        return true
    }

    /**
     * Appends the first [byteCount] bytes of this to [buffer], sharing the underlying arrays.
     */
    override fun write(buffer: Buffer, byteCount: Int) {
        // Shares rather than copies: each new Segment wraps this string's array with shared =
        // true, which makes SegmentPool.recycle return without pooling it.
        var currentSegmentIndex = segment(0) // first relevant segment
        var index = 0
        while (index < byteCount) { // individual segments at a time, until byteCount has been handled
            val oldLimit = if (currentSegmentIndex == 0) 0 else directory[currentSegmentIndex - 1]
            val newLimit = directory[currentSegmentIndex]
            val pos = directory[segments.size + currentSegmentIndex]
            val usedData = minOf(byteCount, newLimit) - index
            val start = index - oldLimit + pos
            val tail = Segment(
                data = segments[currentSegmentIndex],
                pos = start,
                limit = start + usedData,
                shared = true,
            )

            val head = buffer.head
            // An empty buffer gets a one-node ring that points at itself. Otherwise the segment is
            // pushed onto head.prev, the last node of the circular list.
            if (head == null) {
                tail.prev = tail
                tail.next = tail
                buffer.head = tail
            } else {
                head.prev!!.push(tail)
            }

            index += usedData
            currentSegmentIndex += 1
        }
        // The buffer size grows by byteCount once, after all segments are linked.
        buffer.size += byteCount
    }

    /**
     * @return A copy of the bytes in this segmented byte string.
     */
    fun copyToByteArray(): ByteArray {
        // Copies each segment's slice end to end. dataOffset and segmentOffset stay equal, since
        // both are the running total of bytes copied.
        val data = ByteArray(getSize())

        var segmentOffset = 0
        var dataOffset = 0
        for (s in segments.indices) {
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            val size = nextSegmentOffset - segmentOffset
            segment.copyInto(data, dataOffset, segmentPos, segmentPos + size)
            dataOffset += size
            segmentOffset = nextSegmentOffset
        }

        return data
    }

    override fun toString(): String = ByteString(copyToByteArray()).toString()
}
