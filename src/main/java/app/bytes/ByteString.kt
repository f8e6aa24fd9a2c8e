/*
 * Wraps a byte array and offers digests, hex and Base64 text, ASCII lower-casing, range comparison
 * and appending to a Buffer. Every read goes through open members, so a subclass that keeps its
 * bytes elsewhere can serve them. Equality compares sizes and then asks the other string to
 * compare its bytes with this one's array. The hash is computed on first use and cached. The
 * bounds check and the byte comparison used by the range methods live here as well.
 */
package app.bytes

import java.security.MessageDigest
import java.util.Base64

/**
 * An immutable sequence of bytes held in [data]. Subclasses that keep their bytes elsewhere
 * override every member that reads them.
 */
open class ByteString(@JvmField internal val data: ByteArray) {
    /** The cached [hashCode]; 0 until it is computed. */
    @Transient internal var hashCode: Int = 0

    /** The hash of these bytes under [algorithm] (for example "SHA-256"). */
    open fun digest(algorithm: String): ByteString =
        ByteString(MessageDigest.getInstance(algorithm).digest(data))

    /** These bytes as lower-case hexadecimal, two digits a byte. */
    open fun hex(): String {
        val result = StringBuilder(data.size * 2)
        for (b in data) {
            // Each byte gives two digits, high nibble first: 0x3A gives "3a", and masking with 0xf
            // also drops the sign, so byte -1 gives "ff".
            result.append(HEX_DIGITS[(b.toInt() shr 4) and 0xf]).append(HEX_DIGITS[b.toInt() and 0xf])
        }
        return result.toString()
    }

    /** A copy with the ASCII letters A to Z in lower case; other bytes stay. */
    open fun toAsciiLowercase(): ByteString {
        val lower = data.copyOf()
        for (i in lower.indices) {
            // Adding 32 moves 'A' (65) to 'a' (97).
            if (lower[i] in 'A'.code.toByte()..'Z'.code.toByte()) lower[i] = (lower[i] + 32).toByte()
        }
        // When no letter changed, this instance is returned and the copy is dropped.
        return if (lower.contentEquals(data)) this else ByteString(lower)
    }

    /** These bytes in Base64 with padding. */
    open fun base64(): String = Base64.getEncoder().encodeToString(data)

    open fun internalGet(pos: Int): Byte = data[pos]

    open fun getSize(): Int = data.size

    /** The bytes themselves, not a copy; callers must not change them. */
    open fun internalArray(): ByteArray = data

    /**
     * True if `byteCount` bytes from [offset] equal those of [other] from [otherOffset]; a range
     * outside either array gives false.
     */
    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount &&
            otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            arrayRangeEquals(data, offset, other, otherOffset, byteCount)

    /** True if the first [byteCount] bytes of this and of [other] are equal. */
    open fun rangeEquals(other: ByteString, byteCount: Int): Boolean = other.rangeEquals(0, data, 0, byteCount)

    /** Appends the first [byteCount] bytes to [buffer] as one segment sharing [data]. */
    open fun write(buffer: Buffer, byteCount: Int) {
        val segment = Segment(data, 0, byteCount, shared = true)
        val head = buffer.head
        // An empty buffer's head becomes a one-element circle whose prev and next are itself.
        if (head == null) {
            segment.prev = segment
            segment.next = segment
            buffer.head = segment
        } else {
            // Pushing after head's prev, the tail, places the new segment at the end of the
            // circle.
            head.prev!!.push(segment)
        }
        buffer.size += byteCount
    }

    /**
     * Sizes are compared first, so strings of different lengths never reach the byte loop; the
     * other side does the comparing, so its own storage is read.
     */
    override fun equals(other: Any?): Boolean = other === this ||
        other is ByteString && other.getSize() == data.size && other.rangeEquals(0, data, 0, data.size)

    /**
     * 0 also means not yet computed, so bytes whose content hash is 0 are hashed again on each
     * call, with the same result.
     */
    override fun hashCode(): Int {
        val result = hashCode
        if (result != 0) return result
        return data.contentHashCode().also { hashCode = it }
    }

    override fun toString(): String = "[size=${getSize()} hex=${hex()}]"

    companion object {
        private const val HEX_DIGITS = "0123456789abcdef"

        @JvmField val EMPTY = ByteString(ByteArray(0))
    }
}

/** Throws if `[offset, offset + byteCount)` is not within `[0, size)`. */
internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // The OR is negative exactly when either value is, since the sign bit survives it. Size 10,
    // offset 4 and byteCount 7 fail because 10 - 4 = 6 < 7; subtracting avoids the overflow that
    // offset + byteCount could hit.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/** True if `byteCount` bytes of [a] from [aOffset] equal those of [b] from [bOffset]. */
internal fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    // Indexes are not checked here; rangeEquals checks the bounds first.
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}
